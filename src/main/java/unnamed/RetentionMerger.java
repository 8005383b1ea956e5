/*
 * Merges a local and a remote payload of the same type through ListMerger.merge, then drops
 * deleted records whose deletion time is older than 30 days before the repository clock's current
 * time. kind 0 handles FavoritesPayload and any other value handles ProfilesPayload; both branches
 * follow the same steps. Records that are not deleted always survive, and survivors keep the order
 * in which the merged result yields them.
 */
package unnamed;

import com.welrevio.core.backendclient.FavoriteRecord;
import com.welrevio.core.backendclient.FavoritesPayload;
import com.welrevio.core.backendclient.ProfileRecord;
import com.welrevio.core.backendclient.ProfilesPayload;

import java.util.ArrayList;
import java.util.List;

public final class RetentionMerger
implements PayloadMerger {
    /**
     * 0 selects the favorites branch; every other value selects the profiles branch.
     */
    public final int kind;
    /**
     * Only its clock is read, once per merge, to get the current time.
     */
    public final LicenseRepository foo;

    public RetentionMerger(LicenseRepository $this$profilesRepository, int kind) {
        this.kind = kind;
        this.foo = $this$profilesRepository;
    }

    @Override
    public final Object merge(Object local, Object remote) {
        int kind = this.kind;
        LicenseRepository $this$profilesRepository = this.foo;
        switch (kind) {
            case 0: {
                FavoritesPayload $this$merge = (FavoritesPayload) local;
                FavoritesPayload remotePayload = (FavoritesPayload) remote;
                // Calling getClass on a null payload throws NullPointerException before any
                // merging starts.
                $this$merge.getClass();
                remotePayload.getClass();
                // now must use the same unit as retentionMs, or the cutoff is meaningless.
                long now = ((Number)$this$profilesRepository.clock.invoke()).longValue();
                List<FavoriteRecord> items = $this$merge.getItems();
                List<FavoriteRecord> remoteItems = remotePayload.getItems();
                final ListMerger additll = ListMerger.INSTANCE;
                // favKey and favTs are passed as the key and timestamp functions that
                // ListMerger.merge uses to match and order records.
                Iterable merged = ListMerger.merge(items, remoteItems, new MemberReference(1, additll, ListMerger.class, "favKey", "favKey(Lcom/welrevio/core/backendclient/FavoriteRecord;)Ljava/lang/String;", 0, 0, 21), new MemberReference(1, additll, ListMerger.class, "favTs", "favTs(Lcom/welrevio/core/backendclient/FavoriteRecord;)J", 0, 0, 22));
                // 30 days in milliseconds: 30*24*60*60*1000 = 2592000000.
                long retentionMs = 2592000000L;
                // Example: now = 3000000000 gives cutoff = 408000000, so a deleted record stamped
                // 400000000 is dropped, while one stamped exactly 408000000 is kept because the
                // test is strict.
                long cutoff = now - retentionMs;
                ArrayList allowed = new ArrayList<>();
                for (Object next : merged) {
                    FavoriteRecord record = (FavoriteRecord) next;
                    // Only deleted records are ever filtered out.
                    if (record.getDeleted()) {
                        Long deletedAt;
                        long l;
                        // deletedAt is preferred; a deleted record with a null deletedAt falls
                        // back to updatedAt.
                        if (record.getDeleted() && (deletedAt = record.getDeletedAt()) != null) {
                            l = deletedAt;
                        } else {
                            l = record.getUpdatedAt();
                        }
                        // deleted entries are dropped once older than the retention window
                        if (l < cutoff) continue;
                    }
                    allowed.add(next);
                }
                // The new payload holds only the surviving records.
                return new FavoritesPayload(2, allowed);
            }
            // Same flow for profiles, but records are matched by profile id and ordered by profTs.
            default: {
                ProfilesPayload $this$merge = (ProfilesPayload) local;
                ProfilesPayload remotePayload = (ProfilesPayload) remote;
                $this$merge.getClass();
                remotePayload.getClass();
                long now = ((Number)$this$profilesRepository.clock.invoke()).longValue();
                List<ProfileRecord> items = $this$merge.getItems();
                List<ProfileRecord> remoteItems = remotePayload.getItems();
                kotlin.jvm.functions.Function1<ProfileRecord, String> keyExtractor = ProfileRecord::getProfileId;
                final ListMerger additll = ListMerger.INSTANCE;
                Iterable merged = ListMerger.merge(items, remoteItems, keyExtractor, new MemberReference(1, additll, ListMerger.class, "profTs", "profTs(Lcom/welrevio/core/backendclient/ProfileRecord;)J", 0, 0, 23));
                long retentionMs = 2592000000L;
                long cutoff = now - retentionMs;
                ArrayList allowed = new ArrayList<>();
                for (Object next : merged) {
                    ProfileRecord smul = (ProfileRecord) next;
                    // A deleted profile is timed by deletedAt, or by updatedAt when deletedAt is
                    // null.
                    if (smul.getDeleted()) {
                        Long deletedAt;
                        long l;
                        if (smul.getDeleted() && (deletedAt = smul.getDeletedAt()) != null) {
                            l = deletedAt;
                        } else {
                            l = smul.getUpdatedAt();
                        }
                        // Strict comparison: a deletion time equal to cutoff is kept.
                        if (l < cutoff) continue;
                    }
                    allowed.add(next);
                }
                // The returned payload is rebuilt from the survivors.
                return new ProfilesPayload(2, allowed);
            }
        }
    }
}
