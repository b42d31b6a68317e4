package mobi.telvonia.demo.controllers.offline;

import e.a.a.s.l.f_2;
import e.a.a.s.m.d_2;

import java.io.File;

/**
 * Only success is overridden. Unlike ImageTarget, a failed load does not lower totalItems.
 */
class FileCompleteTarget extends f_2<File> {

    private final OfflinePresenter presenter;
    private final SettingsView view;

    FileCompleteTarget(OfflinePresenter presenter, SettingsView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void a(File resource, d_2<? super File> transition) {
        presenter.pendingTargets.remove(this);

        presenter.completedItems = presenter.completedItems + 1.0;
        view.updateProgress(presenter.completedItems, presenter.totalItems);
    }


}
