/*
 * Packages the nine arguments of CustomMedia.toggleFolderImage into a Runnable so the call can run
 * later. It passes image in the slot where the browse variant passes a directory.
 */
package com.zennerex.tvoslauncher;

import android.app.Activity;

import java.io.File;

/**
 * Holds the arguments for one CustomMedia.toggleFolderImage call and makes it when
 * run. The fields match DirectoryBrowseRunnable's, but the target differs.
 */
public final class DirectoryBrowseRefreshRunnable implements Runnable {
    public final Activity activity;
    public final String dest;
    public final File image;
    public final boolean pickFolder;
    public final int width;
    public final int height;
    public final String title;
    /**
     * onDone and callback are passed through untouched; toggleFolderImage decides whether and when
     * they are invoked.
     */
    public final Runnable onDone;
    public final CustomMedia.ImagePickedCallback callback;

    public DirectoryBrowseRefreshRunnable(
        Activity activity,
        String dest,
        File image,
        boolean pickFolder,
        int width,
        int height,
        String title,
        Runnable onDone,
        CustomMedia.ImagePickedCallback callback
    ) {
        this.activity = activity;
        this.dest = dest;
        this.image = image;
        this.pickFolder = pickFolder;
        this.width = width;
        this.height = height;
        this.title = title;
        this.onDone = onDone;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Each run repeats the call with the same File and Activity, and the Activity stays
        // referenced as long as this object is.
        CustomMedia.toggleFolderImage(activity, dest, image, pickFolder, width, height, title, onDone, callback);
    }
}
