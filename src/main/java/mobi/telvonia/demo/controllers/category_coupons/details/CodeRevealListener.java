/*
 * Finishes the swap from the discover button to the revealed code once the button's fade-out ends.
 * It hides the button, shows the code as text and as a CODE_128 barcode image, and starts the
 * fade-in it was given on the discover container. It writes straight into the controller's bound
 * view fields, which unbind sets to null.
 */
package mobi.telvonia.demo.controllers.category_coupons.details;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import mobi.telvonia.demo.controllers.category_coupons.details.qrcode.QrEncoder;
import mobi.telvonia.demo.utils.ThemeUtils;

class CodeRevealListener implements Animation.AnimationListener {

  final CouponDetailsController controller;
  final AlphaAnimation revealAnimation;
  final String code;

  CodeRevealListener(CouponDetailsController controller, AlphaAnimation revealAnimation, String code) {
    this.controller = controller;
    this.revealAnimation = revealAnimation;
    this.code = code;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    controller.discover.setVisibility(View.GONE);
    controller.eanText.setVisibility(View.VISIBLE);
    controller.eanImage.setVisibility(View.VISIBLE);
    // Starting this fade-in fires ShowContainerListener.onAnimationStart, which makes
    // containerColorDiscover visible.
    controller.containerColorDiscover.startAnimation(revealAnimation);
    controller.discoverCode.setText(code);
    try {
      // The barcode is drawn at 800 by 120 pixels in the theme's alternativeColor and
      // primaryColor. If encoding throws WriterException, the image view keeps its earlier
      // content, and the code text below is still set.
      controller.eanImage.setImageBitmap(QrEncoder.encode(code, BarcodeFormat.CODE_128, 800, 120, ThemeUtils.getColor(controller.getContext(), ThemeUtils.ColorRole.alternativeColor), ThemeUtils.getColor(controller.getContext(), ThemeUtils.ColorRole.primaryColor)));
    } catch (WriterException e) {

    }
    controller.eanText.setTextColor(ThemeUtils.getColor(controller.getContext(), ThemeUtils.ColorRole.primaryColor));
    controller.eanText.setText(code);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
