package cn.com.zalrifen.utils;

import java.util.Arrays;

/**
 * Byte conversions for the devices' stream commands. Multi-byte values are written low byte
 * first (little-endian), the order in which the parsers read the devices' replies
 * (ByteBuffer in ByteOrder.nativeOrder(), little-endian on the phones and hosts in use).
 */
public class UtilsChat {

    public static byte[] int2Byte(int value) {
        return new byte[]{
                (byte) value,
                (byte) (value >> 8),
                (byte) (value >> 16),
                (byte) (value >> 24)};
    }

    public static byte[] long2Byte(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    /**
     * Writes the low two bytes of s into b[0..1], low byte first, and returns b.
     */
    public static byte[] putShort(byte[] b, int s) {
        b[0] = (byte) s;
        b[1] = (byte) (s >> 8);
        return b;
    }

    /**
     * Joins the arrays in the given order into one new array; null parts are skipped.
     */
    public static byte[] completeAllbyte(byte[]... parts) {
        int len = 0;
        for (byte[] part : parts) {
            if (part != null) len += part.length;
        }
        byte[] all = new byte[len];
        int pos = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, all, pos, part.length);
                pos += part.length;
            }
        }
        return all;
    }

    /**
     * Clears the buffers of a sent command (fills them with zero bytes).
     */
    public static void setByteToNull(byte[]... parts) {
        for (byte[] part : parts) {
            if (part != null) Arrays.fill(part, (byte) 0);
        }
    }
}
