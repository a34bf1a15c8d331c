package com.zennerex.tvoslauncher;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the arguments for one CustomMedia._lambda$showAppIconEditor$0 call and makes it when run.
 * The arrays are kept by reference, so writes to them after construction are seen by the call.
 * Field order must match the target's parameter order.
 */
public final class AppIconEditorRunnable implements Runnable {
    public final int width;
    public final int height;
    public final float scale;
    public final Bitmap bitmap;
    public final int[] xs;
    public final int[] ys;
    public final float[] ratios;
    public final float[] offsets;
    public final float[] weights;
    public final ImageView imageView;
    public final GradientDrawable drawable;
    public final TextView titleView;
    public final String[] labels;
    public final TextView valueView;

    public AppIconEditorRunnable(
        int width,
        int height,
        float scale,
        Bitmap bitmap,
        int[] xs,
        int[] ys,
        float[] ratios,
        float[] offsets,
        float[] weights,
        ImageView imageView,
        GradientDrawable drawable,
        TextView titleView,
        String[] labels,
        TextView valueView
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
        this.imageView = imageView;
        this.drawable = drawable;
        this.titleView = titleView;
        this.labels = labels;
        this.valueView = valueView;
    }

    @Override
    public final void run() {
        CustomMedia._lambda$showAppIconEditor$0(
            width,
            height,
            scale,
            bitmap,
            xs,
            ys,
            ratios,
            offsets,
            weights,
            imageView,
            drawable,
            titleView,
            labels,
            valueView
        );
    }
}
