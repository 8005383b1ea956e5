package unnamed

/** What the player offers to record (RecordingSource.current()): the playing channel and its programme. */
class RecordingTarget(
    @JvmField val sourceId: String,
    @JvmField val channelId: String,
    @JvmField val channel: Channel,
    @JvmField val program: Program,
) {
    class Channel(@JvmField val label: String)

    class Program(@JvmField val id: String)
}
