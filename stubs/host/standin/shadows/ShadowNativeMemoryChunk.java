/*
 * Stand-in, for the Robolectric host, of the native part of Fresco's NativeMemoryChunk, whose library is built for
 * Android only. The six native methods keep their bytes in Java arrays; an address is (block number << 32) + offset,
 * so that the pointer arithmetic Fresco does on the address still finds the block.
 */
package standin.shadows;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    private static final Map<Long, byte[]> BLOCKS = new HashMap<Long, byte[]>();
    private static long next = 1;

    @Implementation
    protected static void __staticInitializer__() {
    }

    private static synchronized byte[] block(long address) {
        byte[] b = BLOCKS.get(address >>> 32);
        if (b == null) throw new IllegalStateException("freed or unknown native address " + address);
        return b;
    }

    private static int offset(long address) {
        return (int) (address & 0xffffffffL);
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long id = next++;
        BLOCKS.put(id, new byte[size]);
        return id << 32;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        BLOCKS.remove(address >>> 32);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(block(address), offset(address), array, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(array, offset, block(address), offset(address), count);
    }

    @Implementation
    protected static void nativeMemcpy(long dest, long src, int count) {
        System.arraycopy(block(src), offset(src), block(dest), offset(dest), count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return block(address)[offset(address)];
    }
}
