/*
 * AsyncTask that downloads one file in the background and saves it to FileStorage's MP4 folder.
 * Then, on the main thread, it marks the file done in owner's shared counters.
 */
package mobi.telvonia.demo.controllers.offline;

import android.os.AsyncTask;

import core.app.base.utils.storage.FileStorage;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * Downloads one file from url, writes it under the url's last path segment with FileStorage.Folder.MP4, and
 * updates owner's progress counters when finished.
 */
class Mp4DownloadTask extends AsyncTask<Void, Void, Void> {

    final OfflinePresenter owner;

    final String url;

    final SettingsView listener;

    Mp4DownloadTask(OfflinePresenter owner, String url, SettingsView listener) {
        this.owner = owner;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            URL u = new URL(url);
            // A length of -1, meaning unknown, makes the later size check always pass. A body
            // shorter than announced raises EOFException, which skips the write.
            final int contentLength = u.openConnection().getContentLength();
            DataInputStream stream = new DataInputStream(u.openStream());
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            stream.close();
            if (buffer.size() < contentLength) {
                throw new EOFException();
            }

            // For a url ending in /videos/clip.mp4 the file is stored as clip.mp4; a url with no
            // slash keeps its full text, since lastIndexOf returns -1.
            DataOutputStream fos = new DataOutputStream(new FileOutputStream(FileStorage.getInstance().getFile(url.substring(url.lastIndexOf('/') + 1), FileStorage.Folder.MP4)));
            fos.write(buffer.toByteArray());
            fos.flush();
            fos.close();

        } catch (IOException e) { }

        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        owner.completedItems++;
        // Removal from owner.runningTasks happens on the main thread, and a failed download is
        // still counted in completedItems.
        owner.runningTasks.remove(this);

        listener.updateProgress(owner.completedItems, owner.totalItems);
    }

}
