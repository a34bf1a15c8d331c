package com.zennerex.tvoslauncher.present;

import android.graphics.Bitmap;
import android.graphics.Color;

import io.nayuki.qrcodegen.QrCode;

/** QR code bitmaps for the TV's connection card. */
final class Qr {
    static final int QUIET_ZONE = 4;

    private Qr() {}

    /** A size x size bitmap of text's QR code: black modules on white with a four-module quiet zone. */
    static Bitmap bitmap(String text, int size) {
        QrCode qr = QrCode.encodeText(text, QrCode.Ecc.MEDIUM);
        int modules = qr.size + 2 * QUIET_ZONE;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            int my = y * modules / size - QUIET_ZONE;
            for (int x = 0; x < size; x++) {
                int mx = x * modules / size - QUIET_ZONE;
                // getModule is false outside the symbol, so the quiet zone stays white.
                pixels[y * size + x] = qr.getModule(mx, my) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
