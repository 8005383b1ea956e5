package unnamed

internal class SetBitScanner(
    private val source: SlotMap,
    private val cursor: SlotCursor,
) {
    suspend fun scan(emit: suspend (Any?) -> Unit) {
        val metadata = source.metadata
        // The final metadata word is never scanned. Fewer than two words return at once.
        val word = metadata.size - 2
        if (word < 0) return
        for (i in 0..word) {
            var value = metadata[i]
            // Skip groups in which every slot is empty or deleted.
            if ((value.inv() shl 7 and value and -9_187_201_950_435_737_472L) != -9_187_201_950_435_737_472L) {
                // Groups before the last use 8 slots. When i == word, (0).inv() ushr 31 is 1, so
                // the limit is 7.
                val limit = 8 - ((i - word).inv() ushr 31)
                for (slot in 0 until limit) {
                    // A slot is occupied when its metadata byte is below 0x80.
                    if ((value and 0xffL) < 128L) {
                        // The cursor is set before emit so the consumer sees the index of the
                        // value it receives.
                        val index = (i shl 3) + slot
                        cursor.currentIndex = index
                        emit(source.values[index])
                    }
                    value = value shr 8
                }
                if (limit != 8) return
            }
            if (i == word) {
                return
            }
        }
    }
}
