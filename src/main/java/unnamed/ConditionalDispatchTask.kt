package unnamed

/**
 * variant chooses how target is cast: 0 and 1 expect specific view models, and any other value
 * expects a ChannelHomeRepository. A mismatched target throws ClassCastException.
 */
class ConditionalDispatchTask(private val target: qf4, private val forceUpdate: Boolean, private val variant: Int) {

    suspend fun run() {
        when (variant) {
            0 -> {
                val viewModel = target as PreferenceToggleViewModel
                val settings = viewModel.settingsStore
                ab2.t(settings.store, oh0(forceUpdate, null, 5))
                // Only a true forceUpdate triggers a sync.
                if (forceUpdate) {
                    val syncer = viewModel.syncer
                    syncer.sync()
                }
            }
            1 -> {
                val holder = (target as PreferenceHolderViewModel).preferenceHolder
                // A null holder makes this branch a no-op.
                if (holder != null) {
                    ab2.t(holder.store, oh0(forceUpdate, null, 4))
                }
            }
            else -> {
                val channelHome = target as ChannelHomeRepository
                val cacheWindow = channelHome.cacheWindow
                ab2.t(cacheWindow.store, oh0(forceUpdate, null, 3))
                // leaving preview mode stops the preview player
                if (!forceUpdate && (channelHome.sourceSelector.playerController.state.value as PlaybackState).mode == PlaybackMode.PREVIEW) {
                    channelHome.sourceSelector.stopPlayback()
                    channelHome.selectedChannel.m(null)
                }
            }
        }
    }
}
