/*
 * Defers a CustomMedia.browseDirectory call: the constructor captures all nine arguments and run()
 * passes them on unchanged.
 */
package com.zennerex.tvoslauncher;

import android.app.Activity;

import java.io.File;

/**
 * Holds the arguments for one CustomMedia.browseDirectory call and makes it when
 * run. Fields are passed in constructor order.
 */
public final class DirectoryBrowseRunnable implements Runnable {
    public final Activity activity;
    public final String dest;
    /**
     * This field is final, so browsing a different directory needs a new instance.
     */
    public final File dir;
    public final boolean pickFolder;
    public final int width;
    public final int height;
    public final String title;
    public final Runnable onDone;
    public final CustomMedia.ImagePickedCallback callback;

    public DirectoryBrowseRunnable(
        Activity activity,
        String dest,
        File dir,
        boolean pickFolder,
        int width,
        int height,
        String title,
        Runnable onDone,
        CustomMedia.ImagePickedCallback callback
    ) {
        this.activity = activity;
        this.dest = dest;
        this.dir = dir;
        this.pickFolder = pickFolder;
        this.width = width;
        this.height = height;
        this.title = title;
        this.onDone = onDone;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Keeps the Activity referenced for as long as this object is, for example while it is
        // posted to a handler or set as a listener.
        CustomMedia.browseDirectory(activity, dest, dir, pickFolder, width, height, title, onDone, callback);
    }
}
