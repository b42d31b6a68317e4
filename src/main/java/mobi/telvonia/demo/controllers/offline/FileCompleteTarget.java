package mobi.telvonia.demo.controllers.offline;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Counts as ImageTarget does: a success adds one completed item, a failed load takes one off
 * totalItems, so the ratio can still reach 1.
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

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        presenter.totalItems = presenter.totalItems - 1.0;
        view.updateProgress(presenter.completedItems, presenter.totalItems);
        super.onLoadFailed(errorDrawable);
    }

}
