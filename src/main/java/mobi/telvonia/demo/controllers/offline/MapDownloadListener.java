/*
 * Receives osmdroid CacheManager callbacks for a map tile download and reacts only to completion,
 * when it shows the maps_downloaded toast through listener. Area size, progress, start and failure
 * events are ignored.
 */
package mobi.telvonia.demo.controllers.offline;

import org.osmdroid.tileprovider.cachemanager.CacheManager;

import mobi.telvonia.thevoiceofhistory.R;

class MapDownloadListener implements CacheManager.CacheManagerCallback {

    final SettingsView listener;

    MapDownloadListener(OfflinePresenter owner, SettingsView listener) {
        this.listener = listener;
    }

    @Override
    public void setPossibleTilesInArea(int status) {

    }

    @Override
    public void updateProgress(int id, int percent, int resType, int modeType) {

    }

    @Override
    public void onTaskFailed(int modeType) {

    }

    @Override
    public void downloadStarted() {

    }

    @Override
    public void onTaskComplete() {
        listener.showToast(listener.getContext().getString(R.string.maps_downloaded));
    }

}
