// The constructors of cases 15 and 2 with case 15's collectOrStart, and cases 2 (distinctUntilChanged), 4 (first, by an
// abort), 5 (onEach), 6 (collectIsFocusedAsState's focus count), 8 (Room's table names matched), 10 and 11 (Paging's
// load requests and updates) of SwitchedCoroutine, cut out as they stood: the libraries' own code, with internals that
// no served package exposes. Not in the build (README, "Left out of the build").
package unnamed

class SwitchedCoroutineLibraryCases {
    /**
     * The flag becomes the state and the downstream the collector, the pair that collectOrStart
     * reads, so START goes out at most once for each flag.
     */
    constructor(onceFlag: OnceFlag, downstream: FlowCollector<*>) : this(downstream, 15, onceFlag)
    /**
     * The holder is the state that case 2 reads and writes; the source flow itself is not kept.
     */
    constructor(source: DistinctFlow, holder: JobHolder, downstream: FlowCollector<*>) : this(downstream, 2, holder)

    /**
     * Only a positive count can emit; the first one sets the flag and emits START, and every later
     * count emits nothing. Example: counts 0, 1, 2, 0, 1 give one START, at the first 1.
     */
    suspend fun collectOrStart(i: Int) {
        if (i > 0) {
            val flag: OnceFlag = state as OnceFlag
            if (!flag.value) {
                flag.value = true
                val downstream = collector as FlowCollector<Any?>
                downstream.emit(CollectPhase.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            2 -> {
                val holder = state as JobHolder
                val oldValue = holder.value
                // The NULL marker means nothing has passed yet, so the first value always goes on;
                // after that only a value unequal to the last one does. Example: a, a, b, a emits
                // a, b, a.
                if (oldValue === ObjectEquality.NULL || !ObjectEquality.areEqual(oldValue, value)) {
                    holder.value = value
                    val downstream = collector as FlowCollector<Any?>
                    downstream.emit(value)
                }
            }
            4 -> {
                val predicate = collector as SuspendPredicate
                val o = value
                val result = predicate.test(value)
                // The matching value is left in the holder before the throw, and the Abort carries
                // this collector, so whoever catches it can stop the collection and read the
                // value.
                if (result) {
                    val holder = state as JobHolder
                    holder.value = o
                    throw Abort(this)
                }
            }
            5 -> {
                val downstream = collector as FlowCollector<Any?>
                val action = state as ReplayConfig
                action.handle(value)
                downstream.emit(value)
            }
            6 -> {
                val interaction = value as Command
                val list = collector as ArrayList<Any?>
                // The list holds the interactions still open: EventF adds one and EventG removes
                // its origin. The flag is true while any remain. Example: F1, F2, then G(F1)
                // leaves it true; G(F2) then makes it false.
                if (interaction is EventF) {
                    list.add(interaction)
                } else if (interaction is EventG) {
                    list.remove(interaction.origin)
                }
                val flag = state as MutableValue
                val newValue = !list.isEmpty()
                flag.value = newValue
            }
            8 -> {
                val set = value as Set<String>
                val matched = MatchSet()
                val names = state as Array<String>
                // Every stored name is tried against every name in the update, so a name can be
                // added once per matching candidate.
                for (i in names.indices) {
                    val s = names[i]
                    for (candidate in set) {
                        val z = StringBytesConverter.matches(s, candidate, true)
                        if (z) {
                            matched.add(s)
                        }
                    }
                }
                val built = MatchSets.build(matched)
                var found: MatchSet?
                if (built.backing.isNotEmpty()) {
                    found = built
                } else {
                    found = null
                }
                // An update that matches none of the names emits nothing, because an empty set is
                // turned into null first.
                if (found != null) {
                    val downstream = collector as FlowCollector<Any?>
                    downstream.emit(found)
                }
            }
            10 -> {
                val request = value as LoadRequest
                val queue = collector as RequestQueue
                // The insert mode held as state goes with each request into the queue.
                queue.handle(state as InsertMode, request)
            }
            11 -> {
                val update = value as PagingUpdate
                // Priority 2 is Android's VERBOSE level; the update is then handled by a
                // MultiStepCoroutine launched in the loader's context.
                if (Log.isLoggable("Paging", 2)) {
                    Objects.toString(update)
                }
                val loader = collector as PageLoader
                val context = loader.context
                val receiver = state as PageReceiver
                Launcher.runIn(context, MultiStepCoroutine(update, loader, receiver, null, 2))
            }
        }
    }
}
