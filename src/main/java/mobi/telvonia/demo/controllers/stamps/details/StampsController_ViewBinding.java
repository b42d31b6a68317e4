/*
 * Connects StampsController to its layout. The constructor looks up eleven views by id, casts each
 * to its field's type and stores it in the controller, then attaches a click listener on the
 * back-arrow row that calls onTopPanelClick. ButterKnife.bind in the controller's onCreateView
 * finds this class by name. unbind reverses this work by nulling the fields and removing the
 * listener, and it may run only once.
 */
package mobi.telvonia.demo.controllers.stamps.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.thevoiceofhistory.R;

public class StampsController_ViewBinding implements Unbinder {
  private StampsController target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backArrowLinear;

  public StampsController_ViewBinding(final StampsController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if a view is missing or of another type;
    // the quoted field name appears in that message.
    target.stampBanner = Utils.findRequiredViewAsType(source, R.id.stamps_banner, "field 'stampBanner'", ImageView.class);
    target.stampText = Utils.findRequiredViewAsType(source, R.id.stamps_text, "field 'stampText'", TextView.class);
    target.containerColor = Utils.findRequiredViewAsType(source, R.id.stamps_color_container, "field 'containerColor'", LinearLayout.class);
    target.containerColor1 = Utils.findRequiredViewAsType(source, R.id.stamps_color_container1, "field 'containerColor1'", LinearLayout.class);
    target.discover = Utils.findRequiredViewAsType(source, R.id.coupon_text_discover, "field 'discover'", AppCompatButton.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.stamps_grid, "field 'gridLayout'", GridLayout.class);
    target.shimmerText = Utils.findRequiredViewAsType(source, R.id.shimmer_text, "field 'shimmerText'", ShimmerLayout.class);
    target.shimmerMain = Utils.findRequiredViewAsType(source, R.id.shimmer_main, "field 'shimmerMain'", ShimmerLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mainContainer'", ConstraintLayout.class);
    target.topPanelTtile = Utils.findRequiredViewAsType(source, R.id.top_panel_title, "field 'topPanelTtile'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", SVGImageView.class);
    // The arrow itself is bound as backArrow, while clicks are taken on the surrounding
    // back_arrow_linear view.
    View view = Utils.findRequiredView(source, R.id.back_arrow_linear, "method 'onTopPanelClick'");
    backArrowLinear = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // so rapid repeat taps call onTopPanelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopPanelClick();
      }
    });
  }

  @Override
  public void unbind() {
    StampsController target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stampBanner = null;
    target.stampText = null;
    target.containerColor = null;
    target.containerColor1 = null;
    target.discover = null;
    target.gridLayout = null;
    target.shimmerText = null;
    target.shimmerMain = null;
    target.mainContainer = null;
    target.topPanelTtile = null;
    target.backArrow = null;

    // The anonymous listener captures target, so removing it drops that reference from the view.
    backArrowLinear.setOnClickListener(null);
    backArrowLinear = null;
  }
}
