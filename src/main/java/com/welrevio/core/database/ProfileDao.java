/*
 * Declares profile storage and group locks: profile rows with kids flag, name and PIN fields, a
 * list of known adult groups, and locked group titles per profile, with observe variants that
 * return i51.
 */
package com.welrevio.core.database;

import java.util.List;

import unnamed.ea4;
import unnamed.i51;
import unnamed.md0;

public interface ProfileDao {

    Object upsert(ProfileEntity entity, md0<? super ea4> $completion);

    Object adopt(ProfileEntity entity, md0<? super ea4> continuation);

    Object findProfile(String profileId, md0<? super ProfileEntity> $completion);

    i51 observeProfiles();

    Object allProfiles(md0<? super List<ProfileEntity>> $completion);

    /**
     * setKids, rename and setPin all take an updatedAt value from the caller alongside the changed
     * fields.
     */
    Object setKids(String profileId, boolean isKids, long updatedAt, md0<? super ea4> $completion);

    Object rename(String profileId, String name, long updatedAt, md0<? super ea4> $completion);

    /**
     * Takes a hash and a salt string together, so both change in one call.
     */
    Object setPin(String profileId, String hash, String salt, long updatedAt, md0<? super ea4> $completion);

    Object deleteProfile(String profileId, md0<? super ea4> $completion);

    Object insertAdultGroup(AdultGroupEntity adultGroupEntity, md0<? super ea4> $completion);

    Object knownAdultGroups(md0<? super List<String>> $completion);

    Object lockGroup(ProfileLockedGroupEntity profileLockedGroupEntity, md0<? super ea4> $completion);

    /**
     * Unlike lockGroup, which takes one ProfileLockedGroupEntity, this takes only a group title
     * and no profileId.
     */
    Object lockGroupForAllProfiles(String groupTitle, md0<? super ea4> $completion);

    Object unlockGroup(String profileId, String groupTitle, md0<? super ea4> $completion);

    Object countProfiles(md0<? super Integer> $completion);

    Object lockedGroups(String profileId, md0<? super List<String>> $completion);

    i51 observeLockedGroups(String profileId);

    Object lockAdultGroupsForProfile(String profileId, md0<? super ea4> $completion);
}
