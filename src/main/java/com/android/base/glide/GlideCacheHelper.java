package com.android.base.glide;

import com.android.base.application.BaseApp;
import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideCacheHelper {

    private static final GlideCacheHelper INSTANCE = new GlideCacheHelper();

    private GlideCacheHelper() {
    }

    public static GlideCacheHelper getInstance() {
        return INSTANCE;
    }

    /** Clears Glide's memory cache; main thread only. */
    public void clearMemory() {
        // Glide asserts that it is on the main thread here and throws otherwise.
        Glide.get(BaseApp.instance()).clearMemory();
    }

    /**
     * Deletes everything under {@code path}; the folder itself goes too when {@code deleteThisPath}
     * is true. A missing path is ignored.
     */
    public void deleteFolder(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        delete(new File(path), deleteThisPath);
    }

    private static void delete(File file, boolean deleteSelf) {
        // listFiles() returns null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (deleteSelf) {
            // Runs after the children are gone, since File.delete() fails on a non-empty folder;
            // its result is ignored.
            file.delete();
        }
    }
}
