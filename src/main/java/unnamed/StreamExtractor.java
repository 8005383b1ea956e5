/*
 * Reads media from an InputReader, exposing a seek map and time-based seeking.
 */
package unnamed;

import java.io.EOFException;

public interface StreamExtractor {
    SeekMapping getSeekMap();

    long readPosition(InputReader input) throws EOFException, MediaParseException;

    void seekTo(long timeUs);
}
