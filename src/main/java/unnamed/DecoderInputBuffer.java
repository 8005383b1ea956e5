/*
 * Holds one encoded sample for a decoder: a data buffer that grows on demand, an optional
 * extraData buffer, encryption details and a timestamp. ensureSpaceForWrite reads the write
 * position, so it belongs before flip, which readies both buffers for reading; clear prepares the
 * object for reuse.
 */
package unnamed;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends BaseBuffer {

    public FormatInfo format;
    public final DecryptionInfo cryptoInfo;
    public ByteBuffer data;
    public boolean encrypted;
    /**
     * 1 grows with heap buffers and 2 with direct buffers; any other value makes every needed
     * allocation throw.
     */
    public final int bufferReplacementMode;
    /**
     * Extra bytes reserved beyond each requested write length.
     */
    public final int paddingSize;
    public long timeUs;
    public ByteBuffer extraData;

    static {
        ModuleRegistry.register("media3.decoder");
    }

    public DecoderInputBuffer(int bufferReplacementMode, int paddingSize) {
        this.cryptoInfo = new DecryptionInfo();
        this.bufferReplacementMode = bufferReplacementMode;
        this.paddingSize = paddingSize;
    }

    /**
     * Keeps format, timeUs and the allocated buffers; only flags, positions, limits and the
     * encrypted flag are reset.
     */
    public void clear() {
        this.flags = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.clear();
        }
        ByteBuffer byteBuffer2 = this.extraData;
        if (byteBuffer2 != null) {
            byteBuffer2.clear();
        }
        this.encrypted = false;
    }

    public final ByteBuffer createReplacementBuffer(int requiredCapacity) {
        ByteBuffer allocateDirect;
        int mode = this.bufferReplacementMode;
        if (mode == 1) {
            return ByteBuffer.allocate(requiredCapacity);
        }
        if (mode == 2) {
            allocateDirect = ByteBuffer.allocateDirect(requiredCapacity);
        } else {
            ByteBuffer byteBuffer = this.data;
            int currentCapacity = 0;
            if (byteBuffer == null) {
                currentCapacity = 0;
            } else {
                currentCapacity = byteBuffer.capacity();
            }
            // The message reports the current capacity (0 with no buffer) against the size asked
            // for.
            StringBuilder sb = new StringBuilder("Buffer too small (");
            sb.append(currentCapacity);
            sb.append(" < ");
            sb.append(requiredCapacity);
            sb.append(")");
            throw new BufferTooSmallException(sb.toString());
        }
        return allocateDirect;
    }

    public final void ensureSpaceForWrite(int length) {
        int requiredCapacity = length + this.paddingSize;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = createReplacementBuffer(requiredCapacity);
        } else {
            int capacity = byteBuffer.capacity();
            int position = byteBuffer.position();
            // Space is needed after the bytes already written. With capacity 100, position 80,
            // length 30 and padding 0, 110 bytes are needed, so a 110-byte buffer replaces it.
            int neededCapacity = requiredCapacity + position;
            if (capacity >= neededCapacity) {
                this.data = byteBuffer;
            } else {
                ByteBuffer newBuffer = createReplacementBuffer(neededCapacity);
                newBuffer.order(byteBuffer.order());
                // Carry over what was already written.
                if (position > 0) {
                    // flip sets the limit to the old position, so put copies exactly the written
                    // bytes and leaves the new buffer's position where the old one was.
                    byteBuffer.flip();
                    newBuffer.put(byteBuffer);
                }
                this.data = newBuffer;
            }
        }
    }

    public final void flip() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.flip();
        }
        ByteBuffer byteBuffer2 = this.extraData;
        if (byteBuffer2 != null) {
            byteBuffer2.flip();
        }
    }
}
