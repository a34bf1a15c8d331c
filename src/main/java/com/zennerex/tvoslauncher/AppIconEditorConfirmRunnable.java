/*
 * A Runnable whose run() forwards its eleven fields, in declaration order, to
 * CustomMedia.applyAppIcon. This lets the apply be posted or set as a listener as a plain
 * Runnable.
 */
package com.zennerex.tvoslauncher;

import android.app.AlertDialog;
import android.graphics.Bitmap;

/**
 * Holds the arguments for one CustomMedia.applyAppIcon call and makes it when run.
 * The arrays are shared by reference, so the call sees their values at run time, not at
 * construction.
 */
public final class AppIconEditorConfirmRunnable implements Runnable {
    public final int width;
    public final int height;
    public final float fit;
    public final Bitmap source;
    /**
     * The references are final but the array contents are not, so callers change colour, zoom and
     * offsets by writing into these arrays rather than by replacing them.
     */
    public final int[] colour;
    public final int[] autoColour;
    public final float[] zoom;
    public final float[] dx;
    public final float[] dy;
    public final AlertDialog dialog;
    public final CustomMedia.ImagePickedCallback callback;

    public AppIconEditorConfirmRunnable(
        int width,
        int height,
        float fit,
        Bitmap source,
        int[] colour,
        int[] autoColour,
        float[] zoom,
        float[] dx,
        float[] dy,
        AlertDialog dialog,
        CustomMedia.ImagePickedCallback callback
    ) {
        this.width = width;
        this.height = height;
        this.fit = fit;
        this.source = source;
        this.colour = colour;
        this.autoColour = autoColour;
        this.zoom = zoom;
        this.dx = dx;
        this.dy = dy;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // No state is kept between runs, so each invocation makes a fresh call on whatever thread
        // calls run().
        CustomMedia.applyAppIcon(
            width,
            height,
            fit,
            source,
            colour,
            autoColour,
            zoom,
            dx,
            dy,
            dialog,
            callback
        );
    }
}
