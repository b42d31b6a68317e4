/*
 * Plan screen that shows plans in one of two ways, chosen by AppInfo.getModulPlanow: as a single
 * image picked from a category spinner, or through a child map controller fed with groups from a
 * second spinner. It implements PlanView so the presenter and the load callbacks can drive it:
 * setupSpinner and updateEmptyState handle categories, setupMapSpinner and selectPlan handle
 * groups, and showMessage reports errors. onAttach rebuilds the bottom navigation from the app's
 * modules on each attach. In map mode it turns tab picks into presenter.selectType calls; in any
 * other mode it asks the presenter for categories. onCreateView must run first, since it binds
 * every view field through ButterKnife.
 */
package mobi.telvonia.demo.controllers.map.plan;

import static com.google.android.material.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.shared.core.graphics.svg.SvgDrawable;

import app.api.ApiClient;
import app.api.ApiService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import mobi.telvonia.demo.activities.main.ModuleScreens;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.plan.model.PlanCategory;
import mobi.telvonia.demo.controllers.plan.model.PlanGroup;
import mobi.telvonia.demo.controllers.plan.model.PlanViewState;
import mobi.telvonia.demo.start_section.data.model.Module;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class PlanController extends MvpViewStateController<PlanView, PlanPresenter, PlanViewState> implements PlanView{


    /**
     * Backs mapSpinner; each setupMapSpinner call replaces it with a new adapter over the
     * presenter's groups.
     */
    private PlanAdapter mapAdapter;
    /**
     * Backs the category spinner; updateEmptyState reads its row count through spinner.getAdapter.
     */
    private PlanAdapter spinnerAdapter;
    /**
     * Child map controller in mapContainer, created on the first setupMapSpinner call and null
     * until then, so selectPlan and map-spinner picks rely on that call having run.
     */
    private ControllerMap mapController;

    @BindView(R.id.map)
    protected PhotoView map;
    @BindView(R.id.map_progress)
    protected ProgressBar progressBar;
    @BindView(R.id.map_container)
    protected FrameLayout mapContainer;
    @BindView(R.id.plan_spinner)
    protected AppCompatSpinner spinner;
    @BindView(R.id.map_spinner)
    protected AppCompatSpinner mapSpinner;
    @BindView(R.id.no_plans)
    protected TextView noPlansTV;
    @BindView(R.id.bottom_navigation)
    protected BottomNavigationView bottomNavigation;



    /**
     * Hands out the hosting activity as the Context that Glide, toasts and the callbacks' session
     * checks use.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Position n of the spinner loads the image of getCategories().get(n), so the adapter must
     * list the same items in the same order as that list.
     */
    @Override
    public void setupSpinner() {
        spinner.setVisibility(View.VISIBLE);
        spinnerAdapter = new PlanAdapter(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item,getPresenter().getCategories());

        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PlanCategory category = getPresenter().getCategories().get(position);
                loadMapImage(category.getImage());


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A null image changes nothing; otherwise the progress bar is hidden and the image URL built
     * by AppInfo.buildImageUrl is loaded into map.
     */
    private void loadMapImage(String image) {
        if (image != null) {
            progressBar.setVisibility(View.GONE);

            if ((map != null)) {
                // Only the screen width is used: on a 1080-pixel-wide screen the request is
                // overridden to 1080 by 1080, and fitCenter keeps the image inside that square.
                Point size = ThemeUtils.getScreenSize(getActivity(), null);
                // skipMemoryCache keeps decoded plans out of Glide's memory cache, dontAnimate
                // turns off the transition, and thumbnail(0.1F) first shows a copy at a tenth of
                // the size.
                Glide.with(getContext()).load(AppInfo.buildImageUrl(image))
                        .apply(new RequestOptions()
                                .override(size.x, size.x)
                                .fitCenter()
                                .skipMemoryCache(true)
                                .dontAnimate())
                        .thumbnail(0.1F)
                        .into(map);

            } else {
                Glide.with(getContext()).clear(map);
            }
        }
    }


    /**
     * Roots mapController in mapContainer's child router only once, then binds mapSpinner to a
     * fresh adapter over the presenter's groups. A pick sends the group's items to showItems when
     * isMapReady is true and to setPendingItems otherwise, the same rule selectPlan follows.
     */
    @Override
    public void setupMapSpinner() {
        mapSpinner.setVisibility(View.VISIBLE);
        if (mapController == null) {
            mapController = ControllerMap.newInstance();
            Router mapRouter = getChildRouter(mapContainer, null);
            mapRouter.setRoot(RouterTransaction.with(mapController));
        }

        mapAdapter = new PlanAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, getPresenter().getGroups());
        mapSpinner.setAdapter(mapAdapter);

        mapSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                PlanGroup group = (PlanGroup) mapSpinner.getItemAtPosition(i);
                if (mapController.isMapReady()) {
                    mapController.showItems(group.getItems());
                } else {
                    mapController.setPendingItems(group.getItems());
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Only toggles visibility; the spinner keeps its adapter and listener.
     */
    @Override
    public void setMapSpinnerVisible(boolean visible) {
        if (visible) {
            mapSpinner.setVisibility(View.VISIBLE);
        } else {
            mapSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_plan,container,false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    protected void onAttach(@NonNull View view) {


        super.onAttach(view);

        AppInfo appInfo = ThisApplication.getInstance().getAppInfo();
        bottomNavigation.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeUtils.ColorRole.primaryColor));
        // onAttach runs on every attach, so the menu is emptied before items are added again;
        // otherwise items would pile up.
        bottomNavigation.getMenu().clear();
        bottomNavigation.setLabelVisibilityMode(LABEL_VISIBILITY_LABELED);


        // Checked and unchecked enabled states both get the accent colour, so a label keeps its
        // colour when its tab is selected.
        int[] colors = new int[]{appInfo.getAccentColor(), appInfo.getAccentColor()};
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}};


        ColorStateList textColors = new ColorStateList(states, colors);
        bottomNavigation.setItemTextColor(textColors);

        // Modules of type PLANS_1, PLANS_2, PLANS_3 and PLANS add items with IDs 100, 101, 102 and
        // 103 at orders 1 to 4. The first three are labelled with the module name and PLANS with
        // plan_all_btn. Two modules of one type would add two items sharing an ID.
        for (Module module:appInfo.getModules()){
            if(module.getType() == ModuleScreens.PLANS_1){
                MenuItem item = bottomNavigation.getMenu().add(0, 100, 1, ThemeUtils.getModuleName(module));
                // The icon is the module's local SVG tinted with the accent colour; when
                // getLocalFile returns null, the item has no icon.
                File file = AppInfo.getLocalFile(module.getIcon());
                if (file != null) {
                    Drawable drawable = new SvgDrawable(file.getAbsolutePath()).toDrawable(getContext());
                    drawable.setColorFilter(appInfo.getAccentColor(), PorterDuff.Mode.SRC_IN);
                    item.setIcon(drawable);
                }

                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setEnabled(true);

            }
            if(module.getType()== ModuleScreens.PLANS_2){
                MenuItem item = bottomNavigation.getMenu().add(0, 101, 2, ThemeUtils.getModuleName(module));
                File file = AppInfo.getLocalFile(module.getIcon());
                if (file != null) {
                    Drawable drawable = new SvgDrawable(file.getAbsolutePath()).toDrawable(getContext());
                    drawable.setColorFilter(appInfo.getAccentColor(), PorterDuff.Mode.SRC_IN);
                    item.setIcon(drawable);
                }
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setEnabled(true);

            }
            if(module.getType() == ModuleScreens.PLANS_3){
                MenuItem item = bottomNavigation.getMenu().add(0, 102, 3, ThemeUtils.getModuleName(module));
                File file = AppInfo.getLocalFile(module.getIcon());
                if (file != null) {
                    Drawable drawable = new SvgDrawable(file.getAbsolutePath()).toDrawable(getContext());
                    drawable.setColorFilter(appInfo.getAccentColor(), PorterDuff.Mode.SRC_IN);
                    item.setIcon(drawable);
                }
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setEnabled(true);

            }

            if(module.getType() == ModuleScreens.PLANS){
                MenuItem item = bottomNavigation.getMenu().add(0, 103, 4, R.string.plan_all_btn);
                File file = AppInfo.getLocalFile(module.getIcon());
                if (file != null) {
                    Drawable drawable = new SvgDrawable(file.getAbsolutePath()).toDrawable(getContext());
                    drawable.setColorFilter(appInfo.getAccentColor(), PorterDuff.Mode.SRC_IN);
                    item.setIcon(drawable);
                }
                item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setEnabled(true);

            }

        }


        // Map mode: the navigation bar is shown and drives loading through the presenter.
        if(appInfo.getModulPlanow().equals(getApplicationContext().getString(R.string.modul_planow_map))){
            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Tab IDs 100, 101, 102 and 103 become selectType(0), (2), (1) and (3);
                    // returning true marks the tab as selected.
                    switch (item.getItemId()){
                        case 100:
                            getPresenter().selectType(0);
                            break;
                        case 101:
                            getPresenter().selectType(2);
                            break;
                        case 102:
                            getPresenter().selectType(1);
                            break;
                        case 103:
                            getPresenter().selectType(3);
                            break;

                    }
                    return true;

                }

            });

            Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.alide_from_bottom);

            // The bar slides in over 750 ms, whatever duration the animation resource sets.
            slideUpAnimation.setDuration(750);
            bottomNavigation.startAnimation(slideUpAnimation);
            bottomNavigation.setVisibility(View.VISIBLE);
            // Selecting 100 behaves like a tap, so the listener above issues selectType(0) right
            // away; when no PLANS_1 module added item 100, no tab is selected here.
            bottomNavigation.setSelectedItemId(100);

        }
        else if(appInfo.getModulPlanow().equals(getApplicationContext().getString(R.string.modul_planow_plik))) {
            // File mode and any unmatched mode both load categories and keep the bar hidden.
            getPresenter().loadCategories();
            bottomNavigation.setVisibility(View.GONE);

        }
        else{
            getPresenter().loadCategories();
            bottomNavigation.setVisibility(View.GONE);
        }

        // In file mode the map container is hidden and the progress bar shown until loadMapImage
        // hides it; in every other mode the image view is hidden instead.
        if(appInfo.getModulPlanow().equals(getApplicationContext().getString(R.string.modul_planow_plik))) {
            mapContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        }
        else{
            map.setVisibility(View.GONE);
        }

    }




    /**
     * Both load callbacks call this on each outcome; it does nothing here.
     */
    @Override
    public void onLoadFinished() {
    }



    /**
     * With at least one category, hides the empty text and loads the first category's image; with
     * none, shows the themed empty text and hides the spinner. setupSpinner must already have set
     * spinner's adapter, and its count is taken to match getCategories.
     */
    @Override
    public void updateEmptyState() {
        if(spinner.getAdapter().getCount() >0) {
            if (noPlansTV.getVisibility() == View.VISIBLE)
                noPlansTV.setVisibility(View.GONE);

            PlanCategory category = getPresenter().getCategories().get(0);
            loadMapImage(category.getImage());
        }
        else{
            if (noPlansTV.getVisibility() == View.GONE) {
                ThemeUtils.applyTextColor(getApplicationContext(), noPlansTV);
                noPlansTV.setVisibility(View.VISIBLE);
            }
            if(spinner.getVisibility() == View.VISIBLE){
                spinner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNewViewStateInstance() {

    }

    /**
     * Each presenter starts with empty collections; the callbacks later fill presenter.categories,
     * groups and groupsByType in place.
     */
    @Override
    public PlanPresenter createPresenter() {
        return new PlanPresenter(new ArrayList<>(),new ArrayList<>(),new HashMap<>(),new ArrayList<>(),new ArrayList<>(), ApiClient.createAuthedService(ApiService.class));
    }

    @Override
    public PlanViewState createViewState() {
        return new PlanViewState();
    }

    @Override
    public void onViewStateInstanceRestored(boolean b) {

    }

    /**
     * Same ready-or-pending rule as the map spinner; mapController exists only after
     * setupMapSpinner.
     */
    @Override
    public void selectPlan(PlanGroup group) {
        if (mapController.isMapReady()) {
            mapController.showItems(group.getItems());
        } else {
            mapController.setPendingItems(group.getItems());
        }
    }

    /**
     * The toast is posted to the UI thread, so callers on any thread may use it, but getActivity
     * must not be null when this is called.
     */
    @Override
    public void showMessage(String message) {
        getActivity().runOnUiThread(() -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());
    }

}
