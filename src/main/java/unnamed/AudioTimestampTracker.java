/*
 * Holds an AudioTrack's sample rate together with position and timing bookkeeping. setState picks
 * a polling interval in microseconds for each state, and state 0 also clears the position and
 * timestamp fields.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTimestampTracker {
    public final AudioTrackWrapper trackHolder;

    public final AudioCallback listener;
    public final int sampleRate;
    public long basePositionFrames;
    public long lastPosition;
    public long lastTimestampUs;
    public long lastUpdateMicros;
    public int state;
    public long intervalMicros;

    public AudioTimestampTracker(AudioTrack audioTrack, AudioCallback audioCallback) {
        AudioTrackWrapper wrapper = new AudioTrackWrapper(audioTrack);
        this.trackHolder = wrapper;
        this.sampleRate = audioTrack.getSampleRate();
        this.listener = audioCallback;
        // State 0 runs the reset path, so a new tracker starts with base position 0, last position
        // -1 and a fresh update time.
        setState(0);
    }

    public final void setState(int i) {
        this.state = i;
        if (i != 0) {
            if (i != 1) {
                // States 2 and 3 share a ten second interval and state 4 uses half a second. Any
                // value outside 0 to 4 goes to Assertions.illegalState().
                if (i != 2 && i != 3) {
                    if (i == 4) {
                        this.intervalMicros = 500000L;
                        return;
                    }
                    Assertions.illegalState();
                    return;
                }
                this.intervalMicros = 10000000L;
                return;
            }
            this.intervalMicros = 10000L;
            return;
        }
        this.basePositionFrames = 0L;
        this.lastPosition = -1L;
        this.lastTimestampUs = -9223372036854775807L;
        // Dividing nanoTime by 1000 gives microseconds, the same unit as intervalMicros.
        this.lastUpdateMicros = System.nanoTime() / 1000;
        this.intervalMicros = 10000L;
    }
}
