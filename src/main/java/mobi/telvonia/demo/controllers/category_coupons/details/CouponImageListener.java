/*
 * A Glide request listener for the coupon image. It resumes the enter transition that showImage
 * and onAttach postponed, whether the image loads or fails. That way the shared-element transition
 * begins with the image ready, and a failed load does not leave the transition held.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import mobi.telvonia.demo.activities.main.MainActivity;

class CouponImageListener implements RequestListener<Drawable> {

  final CouponDetailsController controller;

  CouponImageListener(CouponDetailsController controller) {
    this.controller = controller;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    // Returning false leaves failure handling to Glide. The postponed transition starts here too,
    // without the image.
    ((MainActivity) controller.getActivity()).startPostponedEnterTransition();
    return false;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    ((MainActivity) controller.getActivity()).startPostponedEnterTransition();
    // Returning false lets Glide put the drawable into the ImageView as usual.
    return false;
  }
}
