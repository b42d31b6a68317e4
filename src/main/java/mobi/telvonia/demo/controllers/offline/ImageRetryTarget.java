/*
 * Glide download target for the media pictures that downloadAttachments starts. On success it
 * drops itself from pendingTargets and counts one completed item. On failure it takes one off
 * totalItems, so completed / total can still reach 1. Both cases push the new counts to the view.
 */
package mobi.telvonia.demo.controllers.offline;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class ImageRetryTarget extends SimpleTarget<File> {

    private final OfflinePresenter presenter;
    private final SettingsView view;

    ImageRetryTarget(OfflinePresenter presenter, SettingsView view) {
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
