/*
 * Holds the views of one stamp list row and carries out what a CampaignPresenter asks of it
 * through StampHolderView. The constructor binds the views and applies theme colors, fonts and
 * text sizes once per holder. Later calls set the title, expiry text and image on the UI thread of
 * the MainActivity context, and store the row position used to stagger the fade-in. A click opens
 * a StampsController for the campaign with a shared-element transition. The context given to the
 * constructor must be a MainActivity, because several methods cast it.
 */
package mobi.telvonia.demo.controllers.stamps.list.recyclerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.model.ControllerItem;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.stamps.details.StampsController;
import mobi.telvonia.demo.controllers.stamps.list.CampaignPresenter;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

public class StampHolder extends RecyclerView.ViewHolder implements StampHolderView {

        @BindView(R.id.campaign_container) protected LinearLayout container;
        @BindView(R.id.campaign_color_container) protected LinearLayout containerColor;
        @BindView(R.id.campaign_image_view) protected ImageView image;
        @BindView(R.id.campaign_text_title) protected TextView title;
        @BindView(R.id.campaign_text_expired) protected TextView expired;
        @BindView(R.id.campaign_divider)  protected View divider;

        /**
         * Boxed and unset until setPosition is called; playEntryAnimation unboxes it, so
         * setPosition must come first.
         */
        private Integer position;
        private Context context;
        private CampaignPresenter presenter;

    public StampHolder(View v, Context context, CampaignPresenter presenter) {

            super(v);
            // Fills the @BindView fields from v; it must run before the theme calls below, which
            // use those fields.
            ButterKnife.bind(this, v);
            this.context = context;
            this.presenter = presenter;

            containerColor.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.alternativeColor));
            divider.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.kolor2));

            ThemeUtils.setTextScale(itemView.getContext(), 1.0f, title);
            ThemeUtils.setTextScale(itemView.getContext(), 0.85f, expired);
            ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title);
            ThemeUtils.setFont(ThemeUtils.FontStyle.light, expired);
            ThemeUtils.applyTextColor(itemView.getContext(), title, expired);

            // These explicit colors come after applyTextColor, so title and expiry text end up as
            // kolor2 on primaryColor whatever applyTextColor set.
            title.setTextColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.kolor2));
            title.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));

            expired.setTextColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.kolor2));
            expired.setBackgroundColor(ThemeUtils.getColor(itemView.getContext(), ThemeUtils.ColorRole.primaryColor));

    }

        public void playEntryAnimation() {
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f);
            // The fade grows by 400 ms per row over every five rows, so neighbouring rows appear
            // one after another. For example, position 7 gives 600 + 400 × 2 = 1400 ms, and
            // positions 0 to 4 span 600 to 2200 ms, while both scale animations stay at 600 ms.
            fadeAnim.setDuration(600 + 400 * (position % 5));

            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(container, "scaleX", 0.8f, 1.0f);
            scaleXAnim.setDuration(600);

            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(container, "scaleY", 0.8f, 1.0f);
            scaleYAnim.setDuration(600);

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(fadeAnim, scaleXAnim, scaleYAnim);
            animSet.start();

        }



        @Override
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void setImageUrl(final String imageUrl) {

            ((MainActivity)context).runOnUiThread(() ->
                {
                    // Posted to the UI thread because Glide's into call and view changes must run
                    // there; the null check skips the load once the bindings have been cleared.
                    if(image != null) {
                        Glide
                                .with(context.getApplicationContext())
                                .load(AppInfo.buildImageUrl(imageUrl))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(RequestOptions.centerCropTransform())
                                .into(image);
                    }
                }
            );
        }

        @Override
        public void setExpiredText (final String expiredText){

            ((MainActivity)context).runOnUiThread(() ->
                {
                    if(expired != null){
                        // Prefixes the value with the campaign_expire string and a space.
                        expired.setText(container.getContext().getString(R.string.campaign_expire) + " " + expiredText);}
                }
            );

        }

        @Override
        public void setTitle(final String title) {

            ((MainActivity)context).runOnUiThread(() ->
            {
                // this.title is the bound TextView, shadowed here by the String parameter of the
                // same name.
                if(this.title != null) {
                    this.title.setText(title);
                }
            }
        );

        }

        @Override
        public void loadImage(String imageUrl, Context context) {
            // Only sets the URL as the image's transition name, which is how shared-element
            // transitions match this view; the picture itself is loaded by setImageUrl.
            ViewCompat.setTransitionName(image, imageUrl);
        }

        /**
         * campaignId must be non-null, because intValue is called on it when clicked.
         */
        @Override
        public void setItemClickListener(Long campaignId, String transitionName, Context context) {

            // The listener captures campaignId, transitionName and context; clicks do nothing
            // while the presenter has no attached view.
            container.setOnClickListener(v -> {
                if(presenter.isViewAttached()) {
                    List<String> sharedElementNames = new ArrayList<>();
                    sharedElementNames.add(transitionName);
                    // Saves the list scroll position before the details screen is pushed.
                    presenter.saveScrollPosition();
                    StampsController stampsController = new StampsController();
                    stampsController.setStampId(campaignId.intValue());
                    // The same transition name goes to the details controller and is the single
                    // shared element name listed in the ControllerItem.
                    stampsController.setTransitionName(transitionName);
                    ((MainActivity) context).createDashboardItem(new ControllerItem(
                                    stampsController,
                            transitionName,
                            true,
                            false,
                            true,
                            sharedElementNames,
                            Integer.valueOf(1)
                            ));
                }
            });
        }

        @Override
        public void startAnimation(AlphaAnimation fadeInAnimation) {
            // Plays the ObjectAnimator set, whose fade length depends on the position stored by
            // setPosition.
            playEntryAnimation();
        }

        @Override
        public void stopAnimation() {
            container.clearAnimation();
        }
    }
