/*
 * Stands in for the app's server: its pictures (company logos, banners, trademark images and the
 * image captcha) as small plain PNGs, written with java.util.zip alone (no AWT or fonts needed).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    /** Digits 0-9 in a 3x5 grid, one row of three bits per entry. */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    private Png() {
    }

    /** A square of one colour. */
    static byte[] solid(int size, int rgb) {
        int[] px = new int[size * size];
        java.util.Arrays.fill(px, rgb);
        return encode(size, size, px);
    }

    /** The digits of the text drawn large, dark on light. */
    static byte[] digits(String text, int scale) {
        int w = (text.length() * 4 + 1) * scale;
        int h = 7 * scale;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xEEF2F7);
        for (int i = 0; i < text.length(); i++) {
            int d = text.charAt(i) - '0';
            if (d < 0 || d > 9) {
                continue;
            }
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((DIGITS[d][row] >> (2 - col) & 1) == 0) {
                        continue;
                    }
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) {
                            int px0 = (1 + i * 4 + col) * scale + x;
                            int py0 = (1 + row) * scale + y;
                            px[py0 * w + px0] = 0x1F3A5F;
                        }
                    }
                }
            }
        }
        return encode(w, h, px);
    }

    static byte[] encode(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int p = rgb[y * w + x];
                    z.write(p >> 16 & 0xff);
                    z.write(p >> 8 & 0xff);
                    z.write(p & 0xff);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(head);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", head.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
