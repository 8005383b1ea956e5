/*
 * Holds one immutable snapshot of what the player screen shows, from channel and track details to
 * playback position, catch-up, navigation and subtitle state. Changes go through copy, which
 * builds a new instance and takes each field from either the old state or an argument, as two bit
 * masks decide. equals, hashCode and toString each walk the 37 fields in declaration order. A new
 * field therefore has to be added to the constructor, to copy with its own mask bit, and to all
 * three methods together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PlayerUiState {
    public final boolean hasChannel;
    public final String channelName;
    public final String channelLogoUrl;
    public final int position;
    public final int total;
    public final int videoWidth;
    public final int videoHeight;
    public final boolean isBuffering;
    public final PlayerErrorState error;
    /**
     * Defaults to an empty string rather than null, like channelName, while the other optional
     * strings default to null.
     */
    public final String pendingInput;
    public final ScaleMode aspectRatio;
    public final BufferProfile bufferPreset;
    /**
     * Lists are stored by reference as passed, not copied, so the state shares them with the code
     * that supplied them.
     */
    public final List audioTracks;
    public final List subtitleTracks;
    public final String nowTitle;
    public final String nextTitle;
    public final float nowProgress;
    /**
     * Nullable: null in the default state, and hashed as 0 when null.
     */
    public final Long resumePromptMs;
    public final ContentType contentType;
    public final boolean isPaused;
    public final long positionMs;
    public final long durationMs;
    public final boolean isCatchup;
    public final String catchupTitle;
    public final long catchupAiredMs;
    public final PlaybackSpeed playbackSpeed;
    public final boolean scrubbing;
    public final long scrubTargetMs;
    public final boolean finished;
    public final boolean hasNextEpisode;
    public final String nextEpisodeLabel;
    /**
     * Nullable Integer: null in the default state, and hashed as 0 when null.
     */
    public final Integer autoplayCountdownSec;
    public final String fastForwardLabel;
    public final boolean hasPreviousItem;
    public final boolean hasNextItem;
    public final List subtitleCues;
    public final boolean reconnecting;

    /**
     * Stores every argument as given, with no checks or defaults. The argument order is the field
     * declaration order.
     */
    public PlayerUiState(boolean hasChannel, String channelName, String channelLogoUrl, int position, int total,
            int videoWidth, int videoHeight, boolean isBuffering, PlayerErrorState error, String pendingInput,
            ScaleMode aspectRatio, BufferProfile bufferPreset, List audioTracks, List subtitleTracks, String nowTitle,
            String nextTitle, float nowProgress, Long resumePromptMs, ContentType contentType, boolean isPaused,
            long positionMs, long durationMs, boolean isCatchup, String catchupTitle, long catchupAiredMs,
            PlaybackSpeed playbackSpeed, boolean scrubbing, long scrubTargetMs, boolean finished,
            boolean hasNextEpisode, String nextEpisodeLabel, Integer autoplayCountdownSec, String fastForwardLabel,
            boolean hasPreviousItem, boolean hasNextItem, List subtitleCues, boolean reconnecting) {
        this.hasChannel = hasChannel;
        this.channelName = channelName;
        this.channelLogoUrl = channelLogoUrl;
        this.position = position;
        this.total = total;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.isBuffering = isBuffering;
        this.error = error;
        this.pendingInput = pendingInput;
        this.aspectRatio = aspectRatio;
        this.bufferPreset = bufferPreset;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.nowTitle = nowTitle;
        this.nextTitle = nextTitle;
        this.nowProgress = nowProgress;
        this.resumePromptMs = resumePromptMs;
        this.contentType = contentType;
        this.isPaused = isPaused;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.isCatchup = isCatchup;
        this.catchupTitle = catchupTitle;
        this.catchupAiredMs = catchupAiredMs;
        this.playbackSpeed = playbackSpeed;
        this.scrubbing = scrubbing;
        this.scrubTargetMs = scrubTargetMs;
        this.finished = finished;
        this.hasNextEpisode = hasNextEpisode;
        this.nextEpisodeLabel = nextEpisodeLabel;
        this.autoplayCountdownSec = autoplayCountdownSec;
        this.fastForwardLabel = fastForwardLabel;
        this.hasPreviousItem = hasPreviousItem;
        this.hasNextItem = hasNextItem;
        this.subtitleCues = subtitleCues;
        this.reconnecting = reconnecting;
    }

    /**
     * Default state: no channel, empty channel name and pending input, FIT scaling, REACTIVE
     * buffering, LIVE content and DEFAULT speed. EmptyItems.INSTANCE serves as both track lists
     * and the cue list, and every other field is 0, false or null.
     */
    public PlayerUiState() {
        this(false, "", null, 0, 0, 0, 0, false, null, "", ScaleMode.FIT, BufferProfile.REACTIVE, EmptyItems.INSTANCE,
                EmptyItems.INSTANCE, null, null, 0.0F, null, ContentType.LIVE, false, 0L, 0L, false, null, 0L,
                PlaybackSpeed.DEFAULT, false, 0L, false, false, null, null, null, false, false, EmptyItems.INSTANCE,
                false);
    }

    /**
     * Copies state; a set bit in mask0/mask1 keeps the matching field of state, a clear bit takes the argument.
     * hasChannel has no argument and becomes true when its bit is clear.
     */
    public static PlayerUiState copy(PlayerUiState state, String channelName, String channelLogoUrl, int position,
            int total, int videoWidth, int videoHeight, boolean isBuffering, PlayerErrorState error,
            String pendingInput, ScaleMode aspectRatio, BufferProfile bufferPreset, ArrayList audioTracks,
            ArrayList subtitleTracks, String nowTitle, String nextTitle, float nowProgress, Long resumePromptMs,
            ContentType contentType, boolean isPaused, long positionMs, long durationMs, boolean isCatchup,
            String catchupTitle, long catchupAiredMs, PlaybackSpeed playbackSpeed, boolean scrubbing,
            long scrubTargetMs, boolean finished, boolean hasNextEpisode, String nextEpisodeLabel,
            Integer autoplayCountdownSec, String fastForwardLabel, boolean hasPreviousItem, boolean hasNextItem,
            ArrayList subtitleCues, boolean reconnecting, int mask0, int mask1) {
        // mask0 bits 0 to 31 map to the first 32 fields in declaration order, and mask1 bits 0 to
        // 4 map to the last five. Example: to change only isBuffering, pass mask0 = ~0x80 and
        // mask1 = 0x1F. Every other field is then kept and its argument ignored, so callers may
        // pass null or 0 there. Because a clear bit forces true, copy never turns a true
        // hasChannel into false.
        boolean newHasChannel = (mask0 & 1) != 0 ? state.hasChannel : true;
        String newChannelName = (mask0 & 2) != 0 ? state.channelName : channelName;
        String newChannelLogoUrl = (mask0 & 4) != 0 ? state.channelLogoUrl : channelLogoUrl;
        int newPosition = (mask0 & 8) != 0 ? state.position : position;
        int newTotal = (mask0 & 0x10) != 0 ? state.total : total;
        int newVideoWidth = (mask0 & 0x20) != 0 ? state.videoWidth : videoWidth;
        int newVideoHeight = (mask0 & 0x40) != 0 ? state.videoHeight : videoHeight;
        boolean newIsBuffering = (mask0 & 0x80) != 0 ? state.isBuffering : isBuffering;
        PlayerErrorState newError = (mask0 & 0x100) != 0 ? state.error : error;
        String newPendingInput = (mask0 & 0x200) != 0 ? state.pendingInput : pendingInput;
        ScaleMode newAspectRatio = (mask0 & 0x400) != 0 ? state.aspectRatio : aspectRatio;
        BufferProfile newBufferPreset = (mask0 & 0x800) != 0 ? state.bufferPreset : bufferPreset;
        List newAudioTracks = (mask0 & 0x1000) != 0 ? state.audioTracks : audioTracks;
        List newSubtitleTracks = (mask0 & 0x2000) != 0 ? state.subtitleTracks : subtitleTracks;
        String newNowTitle = (mask0 & 0x4000) != 0 ? state.nowTitle : nowTitle;
        String newNextTitle = (mask0 & 0x8000) != 0 ? state.nextTitle : nextTitle;
        float newNowProgress = (mask0 & 0x10000) != 0 ? state.nowProgress : nowProgress;
        Long newResumePromptMs = (mask0 & 0x20000) != 0 ? state.resumePromptMs : resumePromptMs;
        ContentType newContentType = (mask0 & 0x40000) != 0 ? state.contentType : contentType;
        boolean newIsPaused = (mask0 & 0x80000) != 0 ? state.isPaused : isPaused;
        long newPositionMs = (mask0 & 0x100000) != 0 ? state.positionMs : positionMs;
        long newDurationMs = (mask0 & 0x200000) != 0 ? state.durationMs : durationMs;
        boolean newIsCatchup = (mask0 & 0x400000) != 0 ? state.isCatchup : isCatchup;
        String newCatchupTitle = (mask0 & 0x800000) != 0 ? state.catchupTitle : catchupTitle;
        long newCatchupAiredMs = (mask0 & 0x1000000) != 0 ? state.catchupAiredMs : catchupAiredMs;
        PlaybackSpeed newPlaybackSpeed = (mask0 & 0x2000000) != 0 ? state.playbackSpeed : playbackSpeed;
        boolean newScrubbing = (mask0 & 0x4000000) != 0 ? state.scrubbing : scrubbing;
        long newScrubTargetMs = (mask0 & 0x8000000) != 0 ? state.scrubTargetMs : scrubTargetMs;
        boolean newFinished = (mask0 & 0x10000000) != 0 ? state.finished : finished;
        boolean newHasNextEpisode = (mask0 & 0x20000000) != 0 ? state.hasNextEpisode : hasNextEpisode;
        String newNextEpisodeLabel = (mask0 & 0x40000000) != 0 ? state.nextEpisodeLabel : nextEpisodeLabel;
        // 0x80000000 is the int sign bit. The != 0 test still picks it out, even though the
        // literal is negative.
        Integer newAutoplayCountdownSec = (mask0 & 0x80000000) != 0 ? state.autoplayCountdownSec : autoplayCountdownSec;
        // Only the low five bits of mask1 are read, so higher bits have no effect.
        String newFastForwardLabel = (mask1 & 1) != 0 ? state.fastForwardLabel : fastForwardLabel;
        boolean newHasPreviousItem = (mask1 & 2) != 0 ? state.hasPreviousItem : hasPreviousItem;
        boolean newHasNextItem = (mask1 & 4) != 0 ? state.hasNextItem : hasNextItem;
        List newSubtitleCues = (mask1 & 8) != 0 ? state.subtitleCues : subtitleCues;
        boolean newReconnecting = (mask1 & 0x10) != 0 ? state.reconnecting : reconnecting;
        // Values go back in constructor order. Swapping two values of the same type here, such as
        // positionMs and durationMs, would still compile but mix up those fields.
        return new PlayerUiState(newHasChannel, newChannelName, newChannelLogoUrl, newPosition, newTotal,
                newVideoWidth, newVideoHeight, newIsBuffering, newError, newPendingInput, newAspectRatio,
                newBufferPreset, newAudioTracks, newSubtitleTracks, newNowTitle, newNextTitle, newNowProgress,
                newResumePromptMs, newContentType, newIsPaused, newPositionMs, newDurationMs, newIsCatchup,
                newCatchupTitle, newCatchupAiredMs, newPlaybackSpeed, newScrubbing, newScrubTargetMs, newFinished,
                newHasNextEpisode, newNextEpisodeLabel, newAutoplayCountdownSec, newFastForwardLabel,
                newHasPreviousItem, newHasNextItem, newSubtitleCues, newReconnecting);
    }

    /**
     * True for MOVIE content and for any catch-up playback, whatever its content type. For
     * example, LIVE with isCatchup true gives true.
     */
    public final boolean isMovieOrCatchup() {
        return contentType == ContentType.MOVIE || isCatchup;
    }

    /**
     * Compares all 37 fields in declaration order and stops at the first difference. Primitives
     * and the fields aspectRatio, bufferPreset, contentType and playbackSpeed are compared with !=
     * by value or reference. The other object fields go through Equality.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(obj instanceof PlayerUiState)) {
            return false;
        }
        PlayerUiState that = (PlayerUiState) obj;
        if (hasChannel != that.hasChannel) {
            return false;
        }
        if (!Equality.areEqual(channelName, that.channelName)) {
            return false;
        }
        if (!Equality.areEqual(channelLogoUrl, that.channelLogoUrl)) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (total != that.total) {
            return false;
        }
        if (videoWidth != that.videoWidth) {
            return false;
        }
        if (videoHeight != that.videoHeight) {
            return false;
        }
        if (isBuffering != that.isBuffering) {
            return false;
        }
        if (!Equality.areEqual(error, that.error)) {
            return false;
        }
        if (!Equality.areEqual(pendingInput, that.pendingInput)) {
            return false;
        }
        if (aspectRatio != that.aspectRatio) {
            return false;
        }
        if (bufferPreset != that.bufferPreset) {
            return false;
        }
        if (!Equality.areEqual(audioTracks, that.audioTracks)) {
            return false;
        }
        if (!Equality.areEqual(subtitleTracks, that.subtitleTracks)) {
            return false;
        }
        if (!Equality.areEqual(nowTitle, that.nowTitle)) {
            return false;
        }
        if (!Equality.areEqual(nextTitle, that.nextTitle)) {
            return false;
        }
        // Float.compare is used instead of != so that two NaN progress values count as equal,
        // while 0.0 and -0.0 count as different, as Float.equals does.
        if (Float.compare(nowProgress, that.nowProgress) != 0) {
            return false;
        }
        if (!Equality.areEqual(resumePromptMs, that.resumePromptMs)) {
            return false;
        }
        if (contentType != that.contentType) {
            return false;
        }
        if (isPaused != that.isPaused) {
            return false;
        }
        if (positionMs != that.positionMs) {
            return false;
        }
        if (durationMs != that.durationMs) {
            return false;
        }
        if (isCatchup != that.isCatchup) {
            return false;
        }
        if (!Equality.areEqual(catchupTitle, that.catchupTitle)) {
            return false;
        }
        if (catchupAiredMs != that.catchupAiredMs) {
            return false;
        }
        if (playbackSpeed != that.playbackSpeed) {
            return false;
        }
        if (scrubbing != that.scrubbing) {
            return false;
        }
        if (scrubTargetMs != that.scrubTargetMs) {
            return false;
        }
        if (finished != that.finished) {
            return false;
        }
        if (hasNextEpisode != that.hasNextEpisode) {
            return false;
        }
        if (!Equality.areEqual(nextEpisodeLabel, that.nextEpisodeLabel)) {
            return false;
        }
        if (!Equality.areEqual(autoplayCountdownSec, that.autoplayCountdownSec)) {
            return false;
        }
        if (!Equality.areEqual(fastForwardLabel, that.fastForwardLabel)) {
            return false;
        }
        if (hasPreviousItem != that.hasPreviousItem) {
            return false;
        }
        if (hasNextItem != that.hasNextItem) {
            return false;
        }
        if (!Equality.areEqual(subtitleCues, that.subtitleCues)) {
            return false;
        }
        // The last field's comparison is returned directly. A field added after it needs its own
        // check placed before this line.
        return reconnecting == that.reconnecting;
    }

    /**
     * Folds each field into result with multiplier 31, in the same order as equals, so equal
     * states hash alike. Booleans add 1231 for true and 1237 for false, and longs add their upper
     * and lower 32 bits XORed. Example: the default state starts with hasChannel false, giving
     * 1237 * 31 = 38347 before channelName is added.
     */
    @Override
    public final int hashCode() {
        int result = (hasChannel ? 1231 : 1237) * 31;
        // channelName and pendingInput go through hashString with no local null check, unlike the
        // other strings, which add 0 when null.
        result = DataClassSupport.hashString(channelName, result, 31);
        result = ((((((result + (channelLogoUrl == null ? 0 : channelLogoUrl.hashCode())) * 31 + position) * 31
                + total) * 31 + videoWidth) * 31 + videoHeight) * 31 + (isBuffering ? 1231 : 1237)) * 31;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        result = DataClassSupport.hashString(pendingInput, result, 31);
        // aspectRatio, bufferPreset, contentType and playbackSpeed are hashed with no null check.
        // A state built with any of them null throws NullPointerException here.
        result = (aspectRatio.hashCode() + result) * 31;
        result = DataClassSupport.hashList(
                DataClassSupport.hashList((bufferPreset.hashCode() + result) * 31, 31, audioTracks), 31,
                subtitleTracks);
        result = (result + (nowTitle == null ? 0 : nowTitle.hashCode())) * 31;
        result = (result + (nextTitle == null ? 0 : nextTitle.hashCode())) * 31;
        result = FloatHashing.hashFloat(nowProgress, result, 31);
        result = (result + (resumePromptMs == null ? 0 : resumePromptMs.hashCode())) * 31;
        result = ((contentType.hashCode() + result) * 31 + (isPaused ? 1231 : 1237)) * 31;
        result = (((result + (int) (positionMs ^ positionMs >>> 32)) * 31 + (int) (durationMs ^ durationMs >>> 32))
                * 31 + (isCatchup ? 1231 : 1237)) * 31;
        result = (result + (catchupTitle == null ? 0 : catchupTitle.hashCode())) * 31;
        // catchupAiredMs is folded into result before playbackSpeed is added, which keeps
        // declaration order inside this one expression.
        result = ((playbackSpeed.hashCode() + (result + (int) (catchupAiredMs ^ catchupAiredMs >>> 32)) * 31) * 31
                + (scrubbing ? 1231 : 1237)) * 31;
        result = (((result + (int) (scrubTargetMs ^ scrubTargetMs >>> 32)) * 31 + (finished ? 1231 : 1237)) * 31
                + (hasNextEpisode ? 1231 : 1237)) * 31;
        result = (result + (nextEpisodeLabel == null ? 0 : nextEpisodeLabel.hashCode())) * 31;
        result = (result + (autoplayCountdownSec == null ? 0 : autoplayCountdownSec.hashCode())) * 31;
        // reconnecting is added after the final multiply, so it is the only term not scaled by 31.
        return DataClassSupport.hashList((((result + (fastForwardLabel != null ? fastForwardLabel.hashCode() : 0))
                * 31 + (hasPreviousItem ? 1231 : 1237)) * 31 + (hasNextItem ? 1231 : 1237)) * 31, 31, subtitleCues)
                + (reconnecting ? 1231 : 1237);
    }

    /**
     * Builds text of the form PlayerUiState(hasChannel=false, channelName=, ...,
     * reconnecting=false), with labels in declaration order. Values appended directly print null
     * as null. Some label and value runs go through helper calls whose arguments keep that same
     * order.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlayerUiState(hasChannel=");
        builder.append(hasChannel);
        builder.append(", channelName=");
        builder.append(channelName);
        builder.append(", channelLogoUrl=");
        TextHelpers.appendStringThenInt(builder, channelLogoUrl, ", position=", position, ", total=");
        TextHelpers.appendIntThenInt(builder, total, ", videoWidth=", videoWidth, ", videoHeight=");
        builder.append(videoHeight);
        builder.append(", isBuffering=");
        builder.append(isBuffering);
        builder.append(", error=");
        builder.append(error);
        builder.append(", pendingInput=");
        builder.append(pendingInput);
        builder.append(", aspectRatio=");
        builder.append(aspectRatio);
        builder.append(", bufferPreset=");
        builder.append(bufferPreset);
        builder.append(", audioTracks=");
        builder.append(audioTracks);
        builder.append(", subtitleTracks=");
        builder.append(subtitleTracks);
        builder.append(", nowTitle=");
        DataClassSupport.appendFields(builder, nowTitle, ", nextTitle=", nextTitle, ", nowProgress=");
        builder.append(nowProgress);
        builder.append(", resumePromptMs=");
        builder.append(resumePromptMs);
        builder.append(", contentType=");
        builder.append(contentType);
        builder.append(", isPaused=");
        builder.append(isPaused);
        builder.append(", positionMs=");
        builder.append(positionMs);
        DataClassSupport.appendLongField(builder, ", durationMs=", durationMs, ", isCatchup=");
        // The chain carries on from the isCatchup label passed to the helper above and closes the
        // text with a parenthesis.
        return builder.append(isCatchup).append(", catchupTitle=").append(catchupTitle).append(", catchupAiredMs=")
                .append(catchupAiredMs).append(", playbackSpeed=").append(playbackSpeed).append(", scrubbing=")
                .append(scrubbing).append(", scrubTargetMs=").append(scrubTargetMs).append(", finished=")
                .append(finished).append(", hasNextEpisode=").append(hasNextEpisode).append(", nextEpisodeLabel=")
                .append(nextEpisodeLabel).append(", autoplayCountdownSec=").append(autoplayCountdownSec)
                .append(", fastForwardLabel=").append(fastForwardLabel).append(", hasPreviousItem=")
                .append(hasPreviousItem).append(", hasNextItem=").append(hasNextItem).append(", subtitleCues=")
                .append(subtitleCues).append(", reconnecting=").append(reconnecting).append(")").toString();
    }
}
