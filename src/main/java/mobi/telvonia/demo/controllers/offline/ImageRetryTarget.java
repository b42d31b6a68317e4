package mobi.telvonia.demo.controllers.offline;

import android.graphics.drawable.Drawable;

import e.a.a.s.l.f_2;
import e.a.a.s.m.d_2;

import java.io.File;

/**
 * Used for PICTURE media. It counts the same way as ImageTarget: one completed item per success,
 * one less in the total per failure.
 */
class ImageRetryTarget extends f_2<File> {

    private final OfflinePresenter presenter;
    private final SettingsView view;

    ImageRetryTarget(OfflinePresenter presenter, SettingsView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void a(File resource, d_2<? super File> transition) {
        // The target removes itself so cancelDownloads skips finished loads.
        presenter.pendingTargets.remove(this);
        presenter.completedItems = presenter.completedItems + 1.0;
        view.updateProgress(presenter.completedItems, presenter.totalItems);
    }

    @Override
    public void b(Drawable errorDrawable) {
        presenter.totalItems = presenter.totalItems - 1.0;
        view.updateProgress(presenter.completedItems, presenter.totalItems);
        super.b(errorDrawable);
    }


}
