/*
 * Serves two roles, chosen by the constructor. With a CacheOwner it is a size-bounded key-value
 * cache. With a DataSource it reads prefixed integers and Huffman-coded strings and keeps a
 * byte-bounded header table. In cache mode, put, remove and trimToSize change the map and size
 * under the lock, then call entryRemoved outside it. In header mode, insertEntry fills a
 * HeaderEntry array from its last slot downward and evicts from the end. getHeaderName looks in a
 * static table first and this array second. Several fields mean different things in the two modes.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LruCache2 {
    /**
     * Monitor for the synchronized blocks in cache mode; in header mode it holds the SourceReader
     * that every read goes through.
     */
    public final Object lock;

    /**
     * 1 in cache mode and 0 in header mode; only toString reads it.
     */
    public int kind;
    /**
     * An EntryMap in cache mode; in header mode an ArrayList that collects every inserted entry.
     */
    public final Object map;
    /**
     * The CacheOwner whose delegate hears of removals in cache mode; in header mode the
     * HeaderEntry array, which is replaced by a larger one when full.
     */
    public Object table;

    public int maxSize;
    /**
     * In header mode, the total byte size of the entries held in the table; toString reports it as
     * misses.
     */
    public int evictionCount;
    /**
     * In header mode, the number of entries held in the table; toString reports it as hits.
     */
    public int hitCount;
    // Cache size, or the next free slot of the header table
    public int size;

    public LruCache2(int i, CacheOwner cacheOwner) {
        this.kind = 1;
        this.table = cacheOwner;
        this.kind = 1;
        this.maxSize = i;
        // A maxSize of zero or less is rejected before the map and lock are created.
        if (i <= 0) {
            ErrorHelpers.illegalArgument("maxSize <= 0");
            throw null;
        }
        this.map = new EntryMap(1);
        this.lock = new FlowMeta(13);
    }

    /**
     * Only the removed value is used: its value, extras and size go to the owner's delegate along
     * with the key, and the replacement in obj3 is ignored.
     */
    public void entryRemoved(Object obj, Object obj2, Object obj3) {
        SizedValue sizedValue = (SizedValue) obj2;
        ((IoFunction) ((CacheOwner) this.table).delegate).invoke((MemoryCacheKey) obj, sizedValue.value, sizedValue.extras, sizedValue.size);
    }

    // Drops the oldest header-table entries until bytesToFree is recovered
    public int evictEntries(int bytesToFree) {
        int evicted = 0;
        if (bytesToFree > 0) {
            // Scans from the last slot, where the oldest entry sits because inserts fill downward.
            // It stops at the free slot index or once enough bytes are freed, and each dropped
            // entry lowers the byte total and the count.
            int j = ((HeaderEntry[]) this.table).length - 1;
            int next;
            while (true) {
                next = this.size;
                if (j < next || bytesToFree <= 0) {
                    break;
                }
                HeaderEntry entry = ((HeaderEntry[]) this.table)[j];
                int entrySize = entry.size;
                bytesToFree -= entrySize;
                evictionCount -= entrySize;
                hitCount--;
                evicted++;
                j--;
            }
            HeaderEntry[] headerEntries = (HeaderEntry[]) this.table;
            // Shifts the surviving entries up by the number evicted so they end at the top of the
            // array again. Example: with 8 slots and size 3, entries sit in 4..7; evicting 2 moves
            // slots 4..5 to 6..7, and size becomes 5.
            System.arraycopy(headerEntries, next + 1, headerEntries, next + 1 + evicted, hitCount);
            this.size += evicted;
            return evicted;
        }
        return evicted;
    }

    public ByteSequence getHeaderName(int index) throws IOException {
        // An index inside the static table returns that table's name. Otherwise dynamic index 0
        // maps to position size + 1, the newest slot; with size 6 after one insert, that is slot
        // 7.
        if (index >= 0) {
            HeaderEntry[] staticTable = HeaderTables.staticTable;
            if (index <= staticTable.length - 1) {
                return staticTable[index].name;
            }
        }
        int dynamicIndex = index - HeaderTables.staticTable.length;
        int position = this.size + 1 + dynamicIndex;
        if (position >= 0) {
            HeaderEntry[] headerEntries = (HeaderEntry[]) this.table;
            if (position < headerEntries.length) {
                return headerEntries[position].name;
            }
        }
        // A position outside the array fails, and the message reports the index one-based.
        throw new IOException("Header index too large " + (index + 1));
    }

    public void insertEntry(HeaderEntry entry) {
        ((ArrayList) this.map).add(entry);
        int entrySize = entry.size;
        int maxSize = this.maxSize;
        // An entry larger than maxSize empties the table instead of being stored: every slot is
        // cleared, the free slot goes back to the last index, and the count and byte total are
        // zeroed.
        if (entrySize > maxSize) {
            ArrayHelpers.fill((HeaderEntry[]) this.table, null);
            this.size = ((HeaderEntry[]) this.table).length - 1;
            this.hitCount = 0;
            this.evictionCount = 0;
            return;
        }
        // Frees only the overflow. Example: with maxSize 4096, 4000 bytes held and a 200-byte
        // entry, evictEntries is asked for 104 bytes; a request of zero or less evicts nothing.
        evictEntries((this.evictionCount + entrySize) - maxSize);
        int i = this.hitCount + 1;
        Object obj = this.table;
        if (i > ((HeaderEntry[]) obj).length) {
            // When full, the array doubles and the old entries are copied into its upper half,
            // keeping the newest entries at the lowest slots. Example: 8 full slots become slots
            // 8..15 of 16, and the next free slot is 7.
            HeaderEntry[] headerEntryArr = new HeaderEntry[((HeaderEntry[]) obj).length * 2];
            Object[] objArr = (Object[]) obj;
            System.arraycopy(objArr, 0, headerEntryArr, objArr.length, objArr.length);
            // Reads the old array's length, because table is only replaced on the next line.
            this.size = ((HeaderEntry[]) this.table).length - 1;
            this.table = headerEntryArr;
        }
        // Stores the entry at the current free slot, then moves the free slot down by one.
        int i2 = this.size;
        this.size = i2 - 1;
        HeaderEntry[] headerEntryArr2 = (HeaderEntry[]) this.table;
        headerEntryArr2[i2] = entry;
        this.hitCount++;
        this.evictionCount = entrySize + this.evictionCount;
    }

    public void put(Object key, Object value) {
        Object put;
        synchronized ((FlowMeta) this.lock) {
            // The new value's size is added before the put and a replaced value's size is
            // subtracted after it, so size matches the map when the lock is released.
            this.size += safeSizeOf(key, value);
            put = ((EntryMap) this.map).entries.put(key, value);
            if (put != null) {
                this.size -= safeSizeOf(key, put);
            }
        }
        if (put != null) {
            // The callback and the trim run outside the lock; the trim can drop the entry just
            // added if that entry alone exceeds maxSize.
            entryRemoved(key, put, value);
        }
        trimToSize(this.maxSize);
    }

    // Reads a length-prefixed string, Huffman-decoding it when the high bit is set
    public ByteSequence readString() {
        // Reads from the SourceReader held in lock, as set by the DataSource constructor.
        SourceReader source = (SourceReader) this.lock;
        byte firstByte = source.readByte();
        byte[] bytes = ByteUtils.emptyBytes;
        int accumulator = 0;
        int huffmanEncoded = (firstByte & 0x80) == 128 ? 1 : 0;
        // The length uses a 7-bit prefix, which leaves the first byte's high bit free for the
        // Huffman flag.
        long length = readInt(firstByte & 0xff, 127);
        if (huffmanEncoded != 0) {
            DataBuffer buffer = new DataBuffer();
            int[] codes = HuffmanTable.codes;
            HuffmanNode root = HuffmanTable.root;
            HuffmanNode node = root;
            int bitCount = 0;
            for (long read = 0L; read < length; read += 1L) {
                byte nextByte = source.readByte();
                byte[] moreBytes = ByteUtils.emptyBytes;
                // Each input byte is appended to the bit accumulator, and bitCount tracks how many
                // bits in it are not yet consumed.
                accumulator = accumulator << 8 | nextByte & 0xff;
                bitCount += 8;
                while (bitCount >= 8) {
                    HuffmanNode[] children = (HuffmanNode[]) node.children;
                    // Looks up the top 8 unconsumed bits in the current node's child table. A leaf
                    // emits its symbol and consumes only its own code length; an inner node
                    // consumes all 8 bits and becomes the current node.
                    node = children[accumulator >>> bitCount - 8 & 0xff];
                    if ((HuffmanNode[]) node.children == null) {
                        buffer.writeByte(node.symbol);
                        bitCount -= node.bitCount;
                        node = root;
                        continue;
                    }
                    bitCount -= 8;
                }
            }
            // Drains the leftover bits by left-aligning them to 8. Decoding stops at an inner node
            // or at a code longer than the bits left, so trailing padding bits are dropped.
            while (bitCount > 0) {
                HuffmanNode[] children = (HuffmanNode[]) node.children;
                HuffmanNode child = children[accumulator << 8 - bitCount & 0xff];
                int childBits = child.bitCount;
                if ((HuffmanNode[]) child.children != null || childBits > bitCount) {
                    break;
                }
                buffer.writeByte(child.symbol);
                bitCount -= childBits;
                node = root;
            }
            return buffer.readByteString(buffer.size);
        }
        // A string without the Huffman flag is read as the raw length bytes.
        return source.readByteString(length);
    }

    // Reads an integer with the given prefix mask, continuing in 7-bit groups
    public int readInt(int firstByte, int prefixMask) {
        // A value below the prefix mask fits in the first byte; with mask 127 and first byte 0x0A
        // the result is 10.
        int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix;
        }
        int shift = 0;
        while (true) {
            byte nextByte = ((SourceReader) lock).readByte();
            byte[] bytes = ByteUtils.emptyBytes;
            int value = nextByte & 0xff;
            if ((nextByte & 0x80) == 0) {
                return prefixMask + (value << shift);
            }
            // prefixMask doubles as the running sum. Example: mask 127 followed by bytes 0x81 and
            // 0x01 adds 1, then 1 << 7, and returns 256.
            prefixMask += (nextByte & 0x7f) << shift;
            shift += 7;
        }
    }

    public void remove(MemoryCacheKey key) {
        Object previous;
        synchronized ((FlowMeta) lock) {
            EntryMap entryMap = (EntryMap) this.map;
            previous = entryMap.entries.remove(key);
            if (previous != null) {
                this.size -= safeSizeOf(key, previous);
            }
        }
        if (previous != null) {
            // The removal is reported after the lock is released, with no replacement value.
            entryRemoved(key, previous, null);
        }
    }

    public int safeSizeOf(Object obj, Object obj2) {
        // The size stored in the SizedValue is used as it is, and a negative size throws.
        int i = ((SizedValue) obj2).size;
        if (i >= 0) {
            return i;
        }
        throw new IllegalStateException("Negative size: " + obj + "=" + obj2);
    }

    public void trimToSize(int i) {
        while (true) {
            Object key;
            Object value;
            synchronized ((FlowMeta) this.lock) {
                // A negative size, or a non-zero size with an empty map, means the recorded sizes
                // disagree with the map, so it throws rather than loop.
                if (this.size < 0 || (((EntryMap) this.map).entries.isEmpty() && this.size != 0)) {
                    throw new IllegalStateException("LruCache.sizeOf() is reporting inconsistent results!");
                }
                // Stops once size fits the target or there is nothing left to remove.
                if (this.size <= i || ((EntryMap) this.map).entries.isEmpty()) {
                    return;
                }
                Set set = ((EntryMap) this.map).entries.entrySet();
                Iterable iterable = (Iterable) set;
                // Eldest entry first
                Object eldest;
                if (iterable instanceof List) {
                    List list = (List) iterable;
                    if (!list.isEmpty()) {
                        eldest = list.get(0);
                    } else {
                        eldest = null;
                    }
                } else {
                    Iterator iterator = iterable.iterator();
                    if (iterator.hasNext()) {
                        eldest = iterator.next();
                    } else {
                        eldest = null;
                    }
                }
                Map.Entry entry = (Map.Entry) eldest;
                if (entry == null) {
                    return;
                }
                key = entry.getKey();
                value = entry.getValue();
                EntryMap entryMap = (EntryMap) this.map;
                // The first entry in the map's iteration order is removed and its size subtracted
                // inside the lock; the removal is reported outside the lock before the next pass.
                entryMap.entries.remove(key);
                this.size -= safeSizeOf(key, value);
            }
            entryRemoved(key, value, null);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 1:
                {
                    String result;
                    synchronized ((FlowMeta) this.lock) {
                        int i = this.hitCount;
                        int i2 = this.evictionCount + i;
                        // Integer percentage of hits over hits plus misses, or 0 when both are
                        // zero; 3 hits and 1 miss give 75.
                        int hitRate = i2 != 0 ? (i * 100) / i2 : 0;
                        result = "LruCache[maxSize=" + this.maxSize + ",hits=" + this.hitCount + ",misses=" + this.evictionCount + ",hitRate=" + hitRate + "%]";
                    }
                    return result;
                }
            default:
                // Header-mode instances use Object's default text.
                return super.toString();
        }
    }

    public LruCache2(DataSource source) {
        this.kind = 0;
        // Header mode starts with a 4096-byte limit and 8 slots, with the free slot at index 7, so
        // the first entry goes into the last slot.
        this.maxSize = 4096;
        this.map = new ArrayList<>();
        this.lock = new SourceReader(source);
        this.table = new HeaderEntry[8];
        this.size = 7;
    }
}
