/*
 * Extends the base details view with the extras ItemPresenter can reveal: a map location, audio, a
 * YouTube link and a planner toggle.
 */
package mobi.telvonia.demo.controllers.nested.details;

import com.google.android.gms.maps.model.LatLng;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView;

public interface ItemView extends BaseDetailsView {
    void showLocalization(String name, LatLng latLng);
    void showAudio(String audioUrl, String name);
    void showYoutube(String youtubeUrl);
    void showPlannerButton(boolean addable);
}
