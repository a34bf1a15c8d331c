/*
 * Stand-in for every image host (JustWatch, TMDB, metahub, news pictures, any *.jpg/png path on a
 * served host): a plain 160x90 PNG filled with one colour computed from the host and path.
 */
package web;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Images extends Service {
    static final int W = 160, H = 90;

    @Override Reply answer(Req q) throws IOException {
        return new Reply(200, "image/png", png(colour(q.host + q.path)));
    }

    /** A light-to-mid colour, so text drawn over it stays readable. */
    static int colour(String key) {
        int h = hash(key);
        return (64 + (h & 0x9F)) << 16 | (64 + (h >> 8 & 0x9F)) << 8 | (64 + (h >> 16 & 0x9F));
    }

    static byte[] png(int rgb) throws IOException {
        byte[] raw = new byte[H * (1 + W * 3)];
        for (int y = 0, i = 0; y < H; y++) {
            raw[i++] = 0;   // filter: none
            for (int x = 0; x < W; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream ih = new DataOutputStream(ihdr);
        ih.writeInt(W); ih.writeInt(H); ih.write(new byte[] {8, 2, 0, 0, 0});   // 8-bit RGB
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        o.writeInt(data.length); o.write(t); o.write(data); o.writeInt((int) crc.getValue());
    }
}
