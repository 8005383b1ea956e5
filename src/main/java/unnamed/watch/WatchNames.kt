package unnamed.watch

// The series watch summary's names (PlayerUtils.summarizeWatchProgress, classifyWatchProgress). In package unnamed
// WatchProgress and WatchStatus are the library list's watch state of a title, so these stand in a sub-package and
// PlayerUtils imports them.

/** An episode's saved position, its duration and when it was saved. */
class WatchProgress(@JvmField val position: Long, @JvmField val duration: Long, @JvmField val updatedAt: Long)

/** What an episode's saved position says: NotStartedState, InProgressState (at a position) or WatchedState. */
interface WatchStatus
