package com.zennerex.tvoslauncher;

import android.app.AlertDialog;
import android.graphics.Bitmap;

/**
 * Holds the arguments for one CustomMedia._lambda$showAppIconEditor$10 call and makes it when run.
 * The arrays are shared by reference, so the call sees their values at run time, not at
 * construction.
 */
public final class AppIconEditorConfirmRunnable implements Runnable {
    public final int width;
    public final int height;
    public final float scale;
    public final Bitmap bitmap;
    public final int[] xs;
    public final int[] ys;
    public final float[] ratios;
    public final float[] offsets;
    public final float[] weights;
    public final AlertDialog dialog;
    public final CustomMedia.ImagePickedCallback callback;

    public AppIconEditorConfirmRunnable(
        int width,
        int height,
        float scale,
        Bitmap bitmap,
        int[] xs,
        int[] ys,
        float[] ratios,
        float[] offsets,
        float[] weights,
        AlertDialog dialog,
        CustomMedia.ImagePickedCallback callback
    ) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.bitmap = bitmap;
        this.xs = xs;
        this.ys = ys;
        this.ratios = ratios;
        this.offsets = offsets;
        this.weights = weights;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CustomMedia._lambda$showAppIconEditor$10(
            width,
            height,
            scale,
            bitmap,
            xs,
            ys,
            ratios,
            offsets,
            weights,
            dialog,
            callback
        );
    }
}
