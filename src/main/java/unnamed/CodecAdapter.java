/*
 * Abstracts a codec's buffer exchange: dequeue and queue input, dequeue output, plus flush,
 * release and output start time.
 */
package unnamed;

public interface CodecAdapter {

    Object dequeueInputBuffer();

    void queueInputBuffer(Object inputBuffer);

    Object dequeueOutputBuffer();

    String getName();

    void flush();

    void release();

    void setOutputStartTimeUs(long startTimeUs);
}
