/*
 * Wires every LayoutALessController view field by id and clears them on unbind. All lookups except
 * gridRelativeLayout are required, so a layout that lacks one of those ids, or has a view of
 * another type there, fails as soon as the binding is built. gridRelativeLayout is left null when
 * it is absent. The order of the statements does not matter, since each lookup stands alone.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.views.DynamicGridLayout;
import mobi.telvonia.thevoiceofhistory.R;

public class LayoutALessController_ViewBinding implements Unbinder {
    private LayoutALessController target;

    /**
     * The target is kept so unbind can clear the same fields. The fields are written directly,
     * which works because they are protected and in this package.
     */
    public LayoutALessController_ViewBinding(LayoutALessController target, View source) {
        this.target = target;

        // This optional lookup gives the only field here that may be null after binding.
        target.gridRelativeLayout = Utils.findOptionalViewAsType(source, R.id.relative_layout_grid, "field 'gridRelativeLayout'", RelativeLayout.class);
        // Bound as DynamicGridLayout, so the view under grid_layout must be of that type or the
        // lookup fails.
        target.dynamicGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'dynamicGridLayout'", DynamicGridLayout.class);

        // Containers are bound in a different order from their numbers; only how each id pairs
        // with its field matters to the menu slots the controller builds from them.
        target.container1 = Utils.findRequiredViewAsType(source, R.id.planView, "field 'container1'", LinearLayout.class);
        target.container4 = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'container4'", LinearLayout.class);
        target.container2 = Utils.findRequiredViewAsType(source, R.id.newsView, "field 'container2'", LinearLayout.class);
        target.container5 = Utils.findRequiredViewAsType(source, R.id.socialView, "field 'container5'", LinearLayout.class);
        target.container6 = Utils.findRequiredViewAsType(source, R.id.exhibitionView, "field 'container6'", LinearLayout.class);
        target.container3 = Utils.findRequiredViewAsType(source, R.id.QRView, "field 'container3'", LinearLayout.class);

        // Selectors, icons and labels share one number per slot, matching the groups the
        // controller passes to MenuItemHolder.
        target.selector1 = Utils.findRequiredViewAsType(source, R.id.menu_item_1_linear_selector, "field 'selector1'", LinearLayout.class);
        target.selector2 = Utils.findRequiredViewAsType(source, R.id.menu_item_2_linear_selector, "field 'selector2'", LinearLayout.class);
        target.selector3 = Utils.findRequiredViewAsType(source, R.id.menu_item_3_linear_selector, "field 'selector3'", LinearLayout.class);
        target.selector4 = Utils.findRequiredViewAsType(source, R.id.menu_item_4_linear_selector, "field 'selector4'", LinearLayout.class);
        target.selector5 = Utils.findRequiredViewAsType(source, R.id.menu_item_5_linear_selector, "field 'selector5'", LinearLayout.class);
        target.selector6 = Utils.findRequiredViewAsType(source, R.id.menu_item_6_linear_selector, "field 'selector6'", LinearLayout.class);

        // Icon ids have no suffix while label ids end in _text; both are required for each of the
        // six slots.
        target.image1 = Utils.findRequiredViewAsType(source, R.id.menu_item_1, "field 'image1'", ImageView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.menu_item_1_text, "field 'text1'", TextView.class);

        target.image2 = Utils.findRequiredViewAsType(source, R.id.menu_item_2, "field 'image2'", ImageView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.menu_item_2_text, "field 'text2'", TextView.class);

        target.image3 = Utils.findRequiredViewAsType(source, R.id.menu_item_3, "field 'image3'", ImageView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.menu_item_3_text, "field 'text3'", TextView.class);

        target.image4 = Utils.findRequiredViewAsType(source, R.id.menu_item_4, "field 'image4'", ImageView.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.menu_item_4_text, "field 'text4'", TextView.class);

        target.image5 = Utils.findRequiredViewAsType(source, R.id.menu_item_5, "field 'image5'", ImageView.class);
        target.text5 = Utils.findRequiredViewAsType(source, R.id.menu_item_5_text, "field 'text5'", TextView.class);

        target.image6 = Utils.findRequiredViewAsType(source, R.id.menu_item_6, "field 'image6'", ImageView.class);
        target.text6 = Utils.findRequiredViewAsType(source, R.id.menu_item_6_text, "field 'text6'", TextView.class);
    }

    @Override
    public void unbind() {
        LayoutALessController target = this.target;
        if (target == null) {
            // A repeated unbind reaches this throw, because this.target is cleared just below on
            // the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound in the constructor is nulled, the optional one included, so the
        // controller must not touch these views after unbind.
        target.gridRelativeLayout = null;
        target.dynamicGridLayout = null;

        target.container1 = null;
        target.container4 = null;
        target.container2 = null;
        target.container5 = null;
        target.container6 = null;
        target.container3 = null;

        target.selector1 = null;
        target.selector2 = null;
        target.selector3 = null;
        target.selector4 = null;
        target.selector5 = null;
        target.selector6 = null;

        // Icons and labels are cleared in slot order, unlike the containers above; the order has
        // no effect.
        target.image1 = null;
        target.text1 = null;
        target.image2 = null;
        target.text2 = null;
        target.image3 = null;
        target.text3 = null;
        target.image4 = null;
        target.text4 = null;
        target.image5 = null;
        target.text5 = null;
        target.image6 = null;
        target.text6 = null;
    }
}
