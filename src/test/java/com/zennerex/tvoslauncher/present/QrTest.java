package com.zennerex.tvoslauncher.present;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import io.nayuki.qrcodegen.QrCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrTest {
    /** Reading the bitmap back module by module gives the text's QR symbol inside a white quiet zone. */
    @Test public void bitmapReadsBackAsTheTextsModuleGrid() {
        String text = "http://192.168.1.20:8080";
        Bitmap b = Qr.bitmap(text, 224); // the TV card's px(112) at 1080p
        assertEquals(224, b.getWidth());
        assertEquals(224, b.getHeight());

        QrCode want = QrCode.encodeText(text, QrCode.Ecc.MEDIUM);
        int modules = want.size + 8;
        for (int my = 0; my < modules; my++) {
            for (int mx = 0; mx < modules; mx++) {
                int x = (int) ((mx + 0.5) * 224 / modules), y = (int) ((my + 0.5) * 224 / modules);
                boolean dark = b.getPixel(x, y) == Color.BLACK;
                assertEquals("module " + mx + "," + my, want.getModule(mx - 4, my - 4), dark);
            }
        }
    }
}
