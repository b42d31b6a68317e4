/*
 * Calls a CampaignPresenter makes on one stamp list row to fill its text and image, set its click
 * target and start or stop its entry animation.
 */
package mobi.telvonia.demo.controllers.stamps.list.recyclerview;

import android.content.Context;
import android.view.animation.AlphaAnimation;

public interface StampHolderView {


    void setPosition(int position);

    void setImageUrl(String imageUrl);

    void setExpiredText(String time);

    void setTitle(String title);

    void loadImage(String imageUrl, Context context);

    void setItemClickListener(Long campaignId, String transitionName, Context context);

    void startAnimation(AlphaAnimation fadeAnim);

    void stopAnimation();
}
