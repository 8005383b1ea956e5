/*
 * Value holding an active recording id together with the source and channel it belongs to,
 * compared and hashed by all three strings.
 */
package unnamed;

public final class RecordingStatus {
    public final String activeRecordingId;
    public final String channelId;
    public final String sourceId;

    /**
     * Parameters come in the order recording id, source id, channel id, which differs from the
     * field declaration order. Swapping the last two arguments silently exchanges source and
     * channel.
     */
    public RecordingStatus(String activeRecordingId, String sourceId, String channelId) {
        this.activeRecordingId = activeRecordingId;
        this.sourceId = sourceId;
        this.channelId = channelId;
    }

    public final boolean matches(String sourceId, String channelId) {
        // A null activeRecordingId makes this false even when both ids match. The ids are compared
        // with wo1.m, the same helper equals uses.
        return this.activeRecordingId != null && wo1.m(this.sourceId, sourceId) && wo1.m(this.channelId, channelId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingStatus)) {
            return false;
        }
        RecordingStatus recordingStatus = (RecordingStatus) obj;
        return wo1.m(this.activeRecordingId, recordingStatus.activeRecordingId) && wo1.m(this.sourceId, recordingStatus.sourceId) && wo1.m(this.channelId, recordingStatus.channelId);
    }

    public int hashCode() {
        int hashCode = this.activeRecordingId == null ? 0 : this.activeRecordingId.hashCode();
        int hashCode2 = this.sourceId == null ? 0 : this.sourceId.hashCode();
        // Null fields hash as 0, and each step multiplies by 31. With all three fields null the
        // result is (0 * 31 + 0) * 31 + 0 = 0.
        int i = (((hashCode * 31) + hashCode2) * 31) + (this.channelId != null ? this.channelId.hashCode() : 0);
        return i;
    }

    public String toString() {
        return Delay.appendLast(CommonUtils.builderOf("RecordingStatus(activeRecordingId=", this.activeRecordingId, ", sourceId=", this.sourceId, ", channelId="), this.channelId, ")");
    }
}
