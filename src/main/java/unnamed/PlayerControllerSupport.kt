package unnamed

// The player screen's own small types that PlaybackController and KeyEventHandler name.

/** A row of the player's channel list (PlaybackController.buildItemList): 1-based number, name, logo, whether it plays. */
class ChannelRow(
    @JvmField val number: Int,
    @JvmField val name: String,
    @JvmField val logo: String?,
    @JvmField val selected: Boolean,
)

/** The digits typed on the remote (PlaybackViewModel.pinBuffer). */
class InputBuffer(@JvmField val target: StringBuilder)

/** The seek preview of the left/right keys: last direction (-1, 0, 1), presses in that direction, position and duration. */
class SeekState(
    @JvmField val direction: Int,
    @JvmField val repeatCount: Int,
    @JvmField val position: Long,
    @JvmField val duration: Long,
)

/** What the record button records: the live channel playing and its programme now, if the guide has one. */
class RecordingSource(private val viewModel: PlaybackViewModel) {
    fun current(): RecordingTarget? {
        val item = viewModel.liveItem() ?: return null
        val channel = item.channel
        val now = System.currentTimeMillis()
        val programme = channel.epgId?.let { viewModel.cache.get(it) }?.firstOrNull { it.start <= now && now < it.end }
        return RecordingTarget(
            item.sourceId,
            channel.id,
            RecordingTarget.Channel(channel.name),
            RecordingTarget.Program(programme?.rowId?.toString() ?: ""),
        )
    }
}
