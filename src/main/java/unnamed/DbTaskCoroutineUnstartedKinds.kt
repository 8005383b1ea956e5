// Kinds 4, 5, 12, 16 and 20 of DbTaskCoroutine, cut out as they stood: bodies over types that stand nowhere
// else in the tree, which nothing starts; and 10 (a list's first load and play), whose model (a static
// loader, a queue's load, a current key, a selection notifier) is no class of the tree. Not in the build
// (README, "Left out of the build").
package unnamed

class DbTaskCoroutineUnstartedKinds {
    suspend operator fun invoke(): Any? = when (kind) {
        4 -> {
            // The three refs are shared with the collector, which never completes
            val first = MutableRef()
            val second = MutableRef()
            val third = MutableRef()
            val keys = payload as SpKeys
            keys.keyStore.flow.collect(TripleRefCollector(first, second, third, keys, 2))
        }
        5 -> {
            val settings = payload as MjSettings
            settings.source.collect(SettingsCollector(7, settings))
            Unit
        }
        10 -> {
            val model = payload as ChannelListModel
            val channels = ChannelListModel.loadChannels(model)
            val first = channels.firstOrNull()
            // An empty list loads nothing and leaves the current key and selection unchanged.
            if (first != null) {
                val items = channels.map { PlayItem(it.sourceId, it.toChannel()) }
                // Playback starts at index 0, the same channel whose key is stored below.
                model.playback.load(items, 0, StartMode.DIRECT)
                model.currentKey.value = ChannelListModel.channelKey(first.sourceId, first.channelId)
                model.selectionNotifier.notifyChanged()
            }
            Unit
        }
        12 -> {
            (payload as QuasarCryptoManager).sync.execute()
            Unit
        }
        16 -> {
            val schedule = payload as StatsRiverBatchSchedule
            StatsRiverBatchSchedule.flushPendingBatch(schedule)
            Unit
        }
        20 -> {
            val ref = MutableRef()
            val host = payload as RefStateHost
            host.prefsStore.flow.collect(RefCollector(ref, 16, host))
        }
    }
}
