package mobi.telvonia.demo.controllers.offline;

import android.graphics.drawable.Drawable;

import e.a.a.s.l.f_2;
import e.a.a.s.m.d_2;

import java.io.File;

class ImageDownloadTarget extends f_2<File> {

    final OfflinePresenter owner;

    final SettingsView listener;

    ImageDownloadTarget(OfflinePresenter owner, SettingsView listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * A failed image is removed from the total instead of being counted, so completedItems can
     * still reach totalItems.
     */
    @Override
    public void b(Drawable errorDrawable) {
        owner.totalItems--;
        listener.updateProgress(owner.completedItems, owner.totalItems);
        super.b(errorDrawable);
    }

    @Override
    public void a(File resource, d_2<? super File> transition) {

        // Only a success removes this target from pendingTargets.
        owner.pendingTargets.remove(this);

        owner.completedItems++;
        listener.updateProgress(owner.completedItems, owner.totalItems);

    }

}
