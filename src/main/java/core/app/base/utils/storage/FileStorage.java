package core.app.base.utils.storage;

import java.io.File;

import mobi.telvonia.demo.application.ThisApplication;

/**
 * Where the offline download keeps its files: one folder per kind in the app's external files
 * directory (audio in Movies, films in MP4), each file under the last path segment of its URL.
 */
public class FileStorage {

    public enum Folder {
        Movies, MP4
    }

    private static final FileStorage INSTANCE = new FileStorage();

    public static FileStorage getInstance() {
        return INSTANCE;
    }

    public File getFile(String name, Folder folder) {
        return new File(ThisApplication.getInstance().getExternalFilesDir(folder.name()), name);
    }
}
