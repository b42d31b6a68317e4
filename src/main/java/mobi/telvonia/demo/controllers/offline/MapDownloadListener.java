package mobi.telvonia.demo.controllers.offline;

import k.c.e.m.a;

import mobi.telvonia.thevoiceofhistory.R;

class MapDownloadListener implements a.d_2 {

    final SettingsView listener;

    /**
     * owner is not kept; the toast needs only the view.
     */
    MapDownloadListener(OfflinePresenter owner, SettingsView listener) {
        this.listener = listener;
    }

    @Override
    public void a(int status) {

    }

    @Override
    public void a(int id, int percent, int resType, int modeType) {

    }

    @Override
    public void b(int modeType) {

    }

    @Override
    public void b() {

    }

    /**
     * This is the only callback that reacts; the others are left empty.
     */
    @Override
    public void a() {
        listener.showToast(listener.getContext().getString(R.string.maps_downloaded));
    }

}
