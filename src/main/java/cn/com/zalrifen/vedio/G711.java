package cn.com.zalrifen.vedio;

/**
 * G.711 A-law, the audio of the devices' real-time streams and of the intercom: one byte per
 * 16-bit sample.
 */
public class G711 {

	private static final int[] SEG_END = { 0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF };

	/** Decodes size A-law bytes of in into the first size samples of out. */
	public static void alaw2linear(byte[] in, short[] out, int size) {
		for (int i = 0; i < size; i++) {
			int a = (in[i] ^ 0x55) & 0xff;
			int t = (a & 0x0f) << 4;
			int seg = (a & 0x70) >> 4;
			if (seg == 0) {
				t += 8;
			} else {
				t = (t + 0x108) << (seg - 1);
			}
			out[i] = (short) ((a & 0x80) != 0 ? t : -t);
		}
	}

	/** Encodes size samples of in, from offset, into the first size bytes of out. */
	public static void linear2alaw(short[] in, int offset, byte[] out, int size) {
		for (int i = 0; i < size; i++) {
			int pcm = in[offset + i] >> 3;
			int mask;
			if (pcm >= 0) {
				mask = 0xD5;
			} else {
				mask = 0x55;
				pcm = -pcm - 1;
			}
			int seg = 0;
			while (seg < 8 && pcm > SEG_END[seg]) {
				seg++;
			}
			int aval;
			if (seg >= 8) {
				aval = 0x7F;
			} else {
				aval = (seg << 4) | ((seg < 2 ? pcm >> 1 : pcm >> seg) & 0x0F);
			}
			out[i] = (byte) (aval ^ mask);
		}
	}
}
