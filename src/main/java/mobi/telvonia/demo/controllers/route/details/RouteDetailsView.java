/*
 * Screen calls the route presenter makes to show a route's icons, measurements, media buttons and
 * start button.
 */
package mobi.telvonia.demo.controllers.route.details;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView;

public interface RouteDetailsView extends BaseDetailsView {
	void setupStartButton();
	void setIconsBackground(int color);
	void showLength(Double total);
	void showDuration(Double length);
	void showTime(Double duration);
	void showYoutube(String url);
	void showAudio(String url);
}
