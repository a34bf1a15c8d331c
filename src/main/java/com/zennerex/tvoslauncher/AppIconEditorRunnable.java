/*
 * A Runnable that forwards fourteen captured arguments to CustomMedia.refreshIconPreview. One
 * instance can be run repeatedly, and each run passes the arrays' current contents along with the
 * same views.
 */
package com.zennerex.tvoslauncher;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the arguments for one CustomMedia.refreshIconPreview call and makes it when run.
 * The arrays are kept by reference, so writes to them after construction are seen by the call.
 * Field order must match the target's parameter order.
 */
public final class AppIconEditorRunnable implements Runnable {
    public final int width;
    public final int height;
    public final float fit;
    public final Bitmap source;
    public final int[] colour;
    public final int[] autoColour;
    public final float[] zoom;
    public final float[] dx;
    public final float[] dy;
    /**
     * The same ImageView, GradientDrawable and TextViews reach the target on every run, and this
     * object keeps them referenced for as long as it is held.
     */
    public final ImageView preview;
    public final GradientDrawable frame;
    public final TextView colourText;
    /**
     * Passed through unchanged next to colourText; how it is indexed is decided by the target.
     */
    public final String[] labels;
    public final TextView zoomText;

    public AppIconEditorRunnable(
        int width,
        int height,
        float fit,
        Bitmap source,
        int[] colour,
        int[] autoColour,
        float[] zoom,
        float[] dx,
        float[] dy,
        ImageView preview,
        GradientDrawable frame,
        TextView colourText,
        String[] labels,
        TextView zoomText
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
        this.preview = preview;
        this.frame = frame;
        this.colourText = colourText;
        this.labels = labels;
        this.zoomText = zoomText;
    }

    @Override
    public final void run() {
        // Several adjacent parameters share a type (width and height, colour and autoColour, zoom,
        // dx and dy), so arguments swapped at construction still compile and only show up as wrong
        // output.
        CustomMedia.refreshIconPreview(
            width,
            height,
            fit,
            source,
            colour,
            autoColour,
            zoom,
            dx,
            dy,
            preview,
            frame,
            colourText,
            labels,
            zoomText
        );
    }
}
