/*
 * AsyncTask that fetches one movie file into memory on a background thread and saves it through
 * FileStorage. Afterwards, on the main thread, it counts the file as completed in owner and
 * reports progress.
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
 * Downloads one file from url, writes it under the name taken from the url's last path segment
 * with FileStorage.Folder.Movies, and updates owner's progress counters when finished.
 */
class MoviesDownloadTask extends AsyncTask<Void, Void, Void> {

    final OfflinePresenter owner;

    final String url;

    final SettingsView listener;

    MoviesDownloadTask(OfflinePresenter owner, String url, SettingsView listener) {
        this.owner = owner;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            URL u = new URL(url);
            // getContentLength returns -1 when the server sends no length, and then the size check
            // below can never fail.
            final int contentLength = u.openConnection().getContentLength();
            DataInputStream stream = new DataInputStream(u.openStream());
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            // The whole body is held in the buffer before anything is written, so no file is
            // created when reading throws.
            while ((read = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            stream.close();
            if (buffer.size() < contentLength) {
                throw new EOFException();
            }

            // The name is everything after the last slash; for example, a url ending in
            // /media/intro.mp4 is saved as intro.mp4 in the Movies folder.
            DataOutputStream fos = new DataOutputStream(new FileOutputStream(FileStorage.getInstance().getFile(url.substring(url.lastIndexOf('/') + 1), FileStorage.Folder.Movies)));
            fos.write(buffer.toByteArray());
            fos.flush();
            fos.close();

        } catch (IOException e) { }

        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // This runs even when the download failed, since doInBackground catches IOException and
        // returns null either way.
        owner.completedItems++;
        owner.runningTasks.remove(this);

        listener.updateProgress(owner.completedItems, owner.totalItems);
    }

}
