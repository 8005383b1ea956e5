/*
 * Each emission arrives through g. Variant 0 picks, from one list, the entry airing now with the
 * latest start and the not-yet-started entry with the earliest start. It publishes their titles
 * and the current entry's elapsed fraction into the view model's playerState through a
 * compare-and-set retry loop. One time reading drives all of these choices, so they agree on what
 * "now" is.
 */
package unnamed;

import com.welrevio.core.database.EpgProgramEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Collector with two behaviours chosen by variant. Variant 0 takes a list of ProgramEntry values
 * and writes the current title, next title and progress into the player state. Any other variant
 * stores the active profile's id.
 */
public final class LiveProgressUpdater implements j51 {
    public final int variant;
    /**
     * Target of both variants: playerState for variant 0, setProfileId for the others.
     */
    public final PlaybackViewModel viewModel;

    public LiveProgressUpdater(PlaybackViewModel playbackViewModel, int variant) {
        this.variant = variant;
        this.viewModel = playbackViewModel;
    }

    @Override
    public final Object g(Object obj, md0 continuation) {
        int variant = this.variant;
        Object unit = ea4.a;
        PlaybackViewModel playbackViewModel = this.viewModel;
        switch (variant) {
            case 0:
                List list = (List) obj;
                // Read once and reused for filtering, selection and progress, so an entry can't
                // count as both airing and upcoming because of a clock tick in between.
                long currentTimeMillis = System.currentTimeMillis();
                // entries airing right now
                ArrayList airing = new ArrayList();
                for (Object item : list) {
                    long start = ((EpgProgramEntity) item).getStart();
                    // Start is inclusive and end is exclusive. An entry with start 1000 and end
                    // 2000 airs at 1000, but no longer at 2000.
                    if (start <= currentTimeMillis && ((EpgProgramEntity) item).getEnd() > currentTimeMillis) {
                        airing.add(item);
                    }
                }
                // of those, the one that started last
                Iterator it = airing.iterator();
                Object current;
                if (!it.hasNext()) {
                    current = null;
                } else {
                    current = it.next();
                    // With one airing entry the loop is skipped and that entry is the current one.
                    if (it.hasNext()) {
                        long latestStart = ((EpgProgramEntity) current).getStart();
                        do {
                            Object candidate = it.next();
                            long candidateStart = ((EpgProgramEntity) candidate).getStart();
                            // The strict comparison keeps the earlier list element when starts
                            // tie. Among overlapping entries the later start wins: starts 100 and
                            // 150, both airing at 160, give 150.
                            if (latestStart < candidateStart) {
                                current = candidate;
                                latestStart = candidateStart;
                            }
                        } while (it.hasNext());
                    }
                }
                EpgProgramEntity programEntry = (EpgProgramEntity) current;
                // entries still to come
                ArrayList upcoming = new ArrayList();
                for (Object item : list) {
                    // Strictly after now, so an entry starting exactly now counts as airing, not
                    // as upcoming.
                    if (((EpgProgramEntity) item).getStart() > currentTimeMillis) {
                        upcoming.add(item);
                    }
                }
                // of those, the one that starts first
                Iterator upcomingIt = upcoming.iterator();
                Object following;
                if (!upcomingIt.hasNext()) {
                    following = null;
                } else {
                    following = upcomingIt.next();
                    if (upcomingIt.hasNext()) {
                        long earliestStart = ((EpgProgramEntity) following).getStart();
                        do {
                            Object candidate = upcomingIt.next();
                            long candidateStart = ((EpgProgramEntity) candidate).getStart();
                            // Strict again, so of two entries starting at the same time the first
                            // in the list becomes the next one.
                            if (earliestStart > candidateStart) {
                                following = candidate;
                                earliestStart = candidateStart;
                            }
                        } while (upcomingIt.hasNext());
                    }
                }
                EpgProgramEntity nextEntry = (EpgProgramEntity) following;
                MutableStateFlow stateFlow = playbackViewModel.playerState;
                // Rereads the state on every pass and retries when another writer changed
                // playerState between getValue and compareAndSet, so a concurrent update is never
                // overwritten.
                while (true) {
                    Object state = stateFlow.getValue();
                    PlayerUiState playerUiState = (PlayerUiState) state;
                    String title = programEntry != null ? programEntry.getTitle() : null;
                    String nextTitle = nextEntry != null ? nextEntry.getTitle() : null;
                    float progress = 0.0f;
                    if (programEntry != null) {
                        // Progress is the elapsed time over the duration, passed to cf2.v with
                        // bounds 0 and 1. Example: start 1000, end 3000, now 1500 gives 500 / 2000
                        // = 0.25. A zero or negative duration, or no current entry, leaves
                        // progress at 0.
                        long duration = programEntry.getEnd() - programEntry.getStart();
                        if (!(((float) duration) <= 0.0f)) {
                            progress = cf2.v(((float) (currentTimeMillis - programEntry.getStart())) / ((float) duration), 0.0f, 1.0f);
                        }
                    }
                    // The new state is derived from the current one through PlayerUiState.copy,
                    // with title, nextTitle and progress passed as the values computed above.
                    if (stateFlow.compareAndSet(state, PlayerUiState.copy(playerUiState, null, null, 0, 0, 0, 0, false, null, null, null, null, null, null, title, nextTitle, progress, null, null, false, 0L, 0L, false, null, 0L, null, false, 0L, false, false, null, null, null, false, false, null, false, -114689, 31))) {
                        return unit;
                    }
                }
            default:
                String profileId = (String) obj;
                // A null profile id is stored as an empty string, so this path never leaves the field
                // null.
                playbackViewModel.setProfileId(profileId == null ? "" : profileId);
                return unit;
        }
    }
}
