/*
 * Fills a fixed menu of six slots from the dashboard items. Each slot groups a selector, an icon,
 * a label and a container view in a MenuItemHolder. setUpItems gives the items to the slots in
 * list order, calling setItem and then setUp with the activity. Which slot comes first is set by
 * the order in buildMenuItems, not by the slot numbers.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.dashboard.base.BaseLayoutController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.menu.MenuItemHolder;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.demo.views.DynamicGridLayout;
import mobi.telvonia.thevoiceofhistory.R;

public class LayoutALessController extends BaseLayoutController {

    @BindView(R.id.relative_layout_grid)
    protected RelativeLayout gridRelativeLayout;

    @BindView(R.id.grid_layout)
    protected DynamicGridLayout dynamicGridLayout;



    /**
     * The container fields are numbered while their ids are named; the slot a container serves
     * follows its field number, because buildMenuItems groups fields by number.
     */
    @BindView(R.id.planView)
    protected LinearLayout container1;
    @BindView(R.id.newsView)
    protected LinearLayout container2;
    @BindView(R.id.QRView)
    protected LinearLayout container3;
    @BindView(R.id.calendarView)
    protected LinearLayout container4;
    @BindView(R.id.socialView)
    protected LinearLayout container5;
    @BindView(R.id.exhibitionView)
    protected LinearLayout container6;


    @BindView(R.id.menu_item_1_linear_selector)
    protected LinearLayout selector1;
    @BindView(R.id.menu_item_2_linear_selector)
    protected LinearLayout selector2;
    @BindView(R.id.menu_item_3_linear_selector)
    protected LinearLayout selector3;
    @BindView(R.id.menu_item_4_linear_selector)
    protected LinearLayout selector4;
    @BindView(R.id.menu_item_5_linear_selector)
    protected LinearLayout selector5;
    @BindView(R.id.menu_item_6_linear_selector)
    protected LinearLayout selector6;


    @BindView(R.id.menu_item_1)
    protected ImageView image1;
    @BindView(R.id.menu_item_1_text)
    protected TextView text1;

    @BindView(R.id.menu_item_2)
    protected ImageView image2;
    @BindView(R.id.menu_item_2_text)
    protected TextView text2;

    @BindView(R.id.menu_item_3)
    protected ImageView image3;
    @BindView(R.id.menu_item_3_text)
    protected TextView text3;

    @BindView(R.id.menu_item_4)
    protected ImageView image4;
    @BindView(R.id.menu_item_4_text)
    protected TextView text4;

    @BindView(R.id.menu_item_5)
    protected ImageView image5;
    @BindView(R.id.menu_item_5_text)
    protected TextView text5;

    @BindView(R.id.menu_item_6)
    protected ImageView image6;
    @BindView(R.id.menu_item_6_text)
    protected TextView text6;

    /**
     * Rebuilt on each setUpItems call; its order decides which item each slot gets.
     */
    private List<MenuItemHolder> menuItems;

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_a__less;
    }

    /**
     * Must run after binding, since each holder takes the current view fields. Slots are added as
     * 1, 3, 2, 6, 4, 5, so the first item goes to slot 1, the second to slot 3, the third to slot
     * 2, the fourth to slot 6, the fifth to slot 4 and the sixth to slot 5.
     */
    private void buildMenuItems() {
        this.menuItems = new ArrayList<>();

        this.menuItems.add(new MenuItemHolder(this.selector1, this.image1, this.text1, this.container1));
        this.menuItems.add(new MenuItemHolder(this.selector3, this.image3, this.text3, this.container3));
        this.menuItems.add(new MenuItemHolder(this.selector2, this.image2, this.text2, this.container2));

        this.menuItems.add(new MenuItemHolder(this.selector6, this.image6, this.text6, this.container6));
        this.menuItems.add(new MenuItemHolder(this.selector4, this.image4, this.text4, this.container4));
        this.menuItems.add(new MenuItemHolder(this.selector5, this.image5, this.text5, this.container5));



    }

    @Override
    protected void setUpItems() {

        // A fresh holder list is built on every call, so earlier holders are dropped, not reused.
        buildMenuItems();
        // Index into menuItems, advanced once for each item placed.
        int i = 0;

        // Items past the sixth have no slot here (the side menu still lists them). With fewer, the
        // remaining slots never get setItem or setUp.
        for (SchemaItem item : items) {
            if (i == this.menuItems.size()) break;
            this.menuItems.get(i).setItem(item);
            this.menuItems.get(i).setUp(getActivity());
            i++;

        }



    }
}
