/*
 * Lists the calls a news row takes from the presenter: striping, animation, click binding and four
 * content setters. The presenter can drive rows without touching views.
 */
package mobi.telvonia.demo.controllers.news.list.recyclerview;

import android.content.Context;
import android.view.animation.AlphaAnimation;

public interface NewsHolderView {

	void clearAnimation();

	void applyRowStripe(int position);

	void playFadeIn(AlphaAnimation animation);

	void bindClick(Long itemId, Context context);

	void setDate(String date);

	void loadImage(String imageUrl);

	void setLead(String lead);

	void setTitle(String title);
}
