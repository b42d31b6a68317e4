/*
 * Glide download target for the catalog category images that downloadPackage starts, counted the
 * same way as the other targets. Success removes it from pendingTargets and adds one completed
 * item. Failure lowers totalItems by one. Both push the counts to updateProgress before Glide's
 * own failure handling runs.
 */
package mobi.telvonia.demo.controllers.offline;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class ImageTarget extends SimpleTarget<File> {
    private final OfflinePresenter presenter;
    private final SettingsView view;

    ImageTarget(OfflinePresenter presenter, SettingsView view) {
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
