/*
 * Glide target for one offline image file that keeps owner's shared completedItems and totalItems
 * counters in step and reports them to listener after each change.
 */
package mobi.telvonia.demo.controllers.offline;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

class ImageDownloadTarget extends SimpleTarget<File> {

    final OfflinePresenter owner;

    final SettingsView listener;

    ImageDownloadTarget(OfflinePresenter owner, SettingsView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failed image is taken out of the total rather than counted as done, so completedItems
        // can still reach totalItems; unlike a success, it is not removed from
        // owner.pendingTargets.
        owner.totalItems--;
        listener.updateProgress(owner.completedItems, owner.totalItems);
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {

        owner.pendingTargets.remove(this);

        owner.completedItems++;
        listener.updateProgress(owner.completedItems, owner.totalItems);

    }

}
