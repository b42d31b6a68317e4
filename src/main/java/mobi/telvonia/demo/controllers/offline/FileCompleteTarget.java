package mobi.telvonia.demo.controllers.offline;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Only success is overridden. Unlike ImageTarget, a failed load does not lower totalItems.
 */
class FileCompleteTarget extends SimpleTarget<File> {

    private final OfflinePresenter presenter;
    private final SettingsView view;

    FileCompleteTarget(OfflinePresenter presenter, SettingsView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        presenter.pendingTargets.remove(this);

        presenter.completedItems = presenter.completedItems + 1.0;
        view.updateProgress(presenter.completedItems, presenter.totalItems);
    }


}
