/*
 * A fixed-size chunk of bytes linked into a circular doubly linked list, with its readable bytes
 * between pos and limit. A segment built with no arguments owns a new 8192-byte array. sharedCopy
 * returns a view over the same array that is not an owner and marks both segments shared. writeTo
 * moves bytes from this segment's pos to an owning sink's limit, sliding the sink's bytes to the
 * front when its tail has no room.
 */
package unnamed;

public final class ByteSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * Once set, another segment can read this array, so the bytes before pos must stay where they
     * are and cannot be compacted over.
     */
    public boolean shared;
    public final boolean owner;
    public ByteSegment next;
    public ByteSegment prev;

    public ByteSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    // Removes this segment from its circular list and returns the following one, or null if it was alone
    public final ByteSegment unlink() {
        ByteSegment following = this.next;
        ByteSegment result = following == this ? null : following;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    // Inserts the given segment right after this one
    public final void insertAfter(ByteSegment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
    }

    public final ByteSegment sharedCopy() {
        this.shared = true;
        return new ByteSegment(this.data, this.pos, this.limit, true);
    }

    // Moves byteCount bytes into sink, compacting sink first when they do not fit after its limit
    public final void writeTo(ByteSegment sink, int byteCount) {
        byte[] sinkData = sink.data;
        if (sink.owner) {
            int sinkLimit = sink.limit;
            int newLimit = sinkLimit + byteCount;
            // Example: sink pos 100, limit 8000 and byteCount 200 give newLimit 8200; 8200 - 100 =
            // 8100 fits in 8192, so bytes 100..8000 slide to 0 and limit becomes 7900 before the
            // write.
            if (newLimit > 8192) {
                if (sink.shared) {
                    Assertions.fail();
                    return;
                }

                int sinkPos = sink.pos;
                // The sink's unread bytes plus the new ones must fit in one 8192-byte array even
                // after compaction.
                if (newLimit - sinkPos > 8192) {
                    Assertions.fail();
                    return;
                }

                ByteArrays.copyInto(0, sinkPos, sinkLimit, sinkData, sinkData);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            ByteArrays.copyInto(sink.limit, this.pos, this.pos + byteCount, this.data, sinkData);
            sink.limit += byteCount;
            // Advancing this segment's pos consumes the moved bytes from the source.
            this.pos += byteCount;
            return;
        }
        Checks.fail("only owner can write");
    }
}
