/*
 * Row operations the presenter calls on each list holder, implemented by PlannerHolder.
 */
package mobi.telvonia.demo.controllers.planner.list.recyclerview;

import android.content.Context;
import android.view.animation.AlphaAnimation;

public interface PlannerItemView {
    /**
     * Called last by bindItem; stores the position getCampaignId reads.
     */
    void bind(int position);

    void startItemAnimation(AlphaAnimation animation);

    void clearItemAnimation();

    void loadImage(String url);

    void setTitle(String text);

    /**
     * Distance in km.
     */
    void setDistance(Float distance);

    void setListeners(Long id, Context context);

    Long getCampaignId();
}
