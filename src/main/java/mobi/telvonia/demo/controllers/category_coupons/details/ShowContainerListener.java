/*
 * Makes the code container visible as soon as the fade-in from CodeRevealListener starts, so it
 * fades in from transparent instead of appearing only after the animation.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.view.View;
import android.view.animation.Animation;

class ShowContainerListener implements Animation.AnimationListener {

  final CouponDetailsController controller;

  ShowContainerListener(CouponDetailsController controller) {
    this.controller = controller;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    controller.containerColorDiscover.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animation animation) {

  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
