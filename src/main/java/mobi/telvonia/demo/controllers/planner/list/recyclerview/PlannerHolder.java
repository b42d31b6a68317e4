/*
 * Displays one row of the planner list: an image, a title and a distance, with remove and locate
 * icons on a themed container. The presenter fills the row through the PlannerItemView methods,
 * ending with bind, which applies theme styling and stores the row position. That stored position
 * is what getCampaignId and the remove button use. Clicking the row opens item details through
 * MainActivity, and the first appearance of a position runs both a view fade and a fade-and-scale
 * property animation on the container.
 */
package mobi.telvonia.demo.controllers.planner.list.recyclerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.details.ItemPresenter;
import mobi.telvonia.demo.controllers.nested.details.ItemView;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetailsQuery;
import mobi.telvonia.demo.controllers.planner.list.PlannerListPresenter;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import app.model.ControllerItem;
import mobi.telvonia.thevoiceofhistory.R;

public class PlannerHolder extends RecyclerView.ViewHolder implements PlannerItemView {
    @BindView(R.id.planner_image_view)
    protected ImageView image;
    @BindView(R.id.planner_text_title)
    protected TextView title;
    @BindView(R.id.planner_remove_button)
    protected ImageView removeImage;
    @BindView(R.id.planner_near_button)
    protected ImageView nearButton;
    @BindView(R.id.planner_text_near)
    protected TextView nearDistance;
    @BindView(R.id.planner_container)
    protected ConstraintLayout container;
    @BindView(R.id.campaign_divider)
    protected View divider;

    private PlannerListPresenter presenter;
    /**
     * Context from the adapter; setTitle and loadImage cast it to MainActivity.
     */
    private Context context;
    /**
     * Null until the first bind, and updated on each rebind.
     */
    private Integer position;

    public PlannerHolder(View itemView, Context context, PlannerListPresenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
    }

    public void animateEntrance() {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f);
        // The fade length cycles with the position in steps of five: (position % 5) * 400 + 600,
        // so position 7 fades over 2 * 400 + 600 = 1400 ms, and durations range from 600 to 2200
        // ms.
        fadeAnimator.setDuration(position % 5 * 400 + 600);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(container, "scaleX", 0.8f, 1f);
        // Both scale axes grow from 80 % to full size over 600 ms, together with the fade.
        scaleXAnimator.setDuration(600);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(container, "scaleY", 0.8f, 1f);
        scaleYAnimator.setDuration(600);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.start();
    }

    /**
     * Runs on every bind, so theme colors, fonts and icons are reapplied to a reused holder.
     */
    @Override
    public void bind(int position) {
        ThemeUtils.setTextScale(itemView.getContext(), 1f, new TextView[]{nearDistance});
        ThemeUtils.setTextScale(itemView.getContext(), 1.1f, new TextView[]{title});
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title, nearDistance);
        ThemeUtils.applyLineSpacing(itemView.getContext(), title, nearDistance);
        title.setTextColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
        nearDistance.setTextColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
        container.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.alternativeColor));
        divider.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));
        ThemeUtils.setIcon(itemView.getContext(), removeImage, AppInfo.getIcon(IconIds.i_planner_remove));
        ThemeUtils.setIcon(itemView.getContext(), nearButton, AppInfo.getIcon(IconIds.i_planner_localization_arrow));
        // Stored last; the remove listener and getCampaignId read this field when they run, not
        // when they were set.
        this.position = position;
    }

    @Override
    public Long getCampaignId() {
        // Looks up the id at the stored position in the presenter's current list.
        return presenter.getCampaignId(position);
    }

    /**
     * Posted to the UI thread; the null check skips the update once the views are unbound.
     */
    @Override
    public void setTitle(String text) {
        ((MainActivity) context).runOnUiThread(() -> {
            if (title != null) title.setText(text);
        });
    }

    /**
     * Glide is given the application context, so the request follows the app's lifecycle, not the
     * activity's. The URL is built from the item's image value by AppInfo.buildImageUrl, then the
     * image is cropped to the center and cross-faded in.
     */
    @Override
    public void loadImage(String url) {
        ((MainActivity) context).runOnUiThread(() -> {
            if (image != null)
                Glide.with(context.getApplicationContext())
                        .load(AppInfo.buildImageUrl(url))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.centerCropTransform())
                        .into(image);
        });
    }

    /**
     * Two decimals in the default locale: 1.5 becomes "1.50 KM", and 0 becomes "0.00 KM".
     */
    @Override
    public void setDistance(Float distance) {
        nearDistance.setText(String.format("%.02f", distance) + " KM");
    }

    /**
     * The context parameter is the one passed to bindItem and shadows the field.
     */
    @Override
    public void setListeners(Long id, Context context) {
        // A row click opens ItemController for this item id as a new dashboard item.
        container.setOnClickListener(view -> {
            MainActivity mainActivity = (MainActivity) context;
            BaseDetailsController<ExhibitDetailsQuery, ItemView, ItemPresenter, ExhibitDetails> controller = new ItemController();
            controller.withItemId(id.intValue());
            ControllerItem controllerItem = new ControllerItem(controller, "ItemController", true, false, true);
            mainActivity.createDashboardItem(controllerItem);
        });
        // This button and the swipe both end in presenter.removeItem.
        removeImage.setOnClickListener(v -> presenter.removeItem(position, id));
    }

    /**
     * The alpha animation fills after, so the container stays opaque; animateEntrance starts its
     * own fade and scale at the same time.
     */
    @Override
    public void startItemAnimation(AlphaAnimation animation) {
        container.startAnimation(animation);
        animateEntrance();
    }

    /**
     * Clears only the view animation started by startItemAnimation.
     */
    @Override
    public void clearItemAnimation() {
        container.clearAnimation();
    }
}
