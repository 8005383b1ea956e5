/*
 * A PinCommand value naming the profile whose PIN is to be set. The constructor requires a
 * non-null profile. Equality, hash and string form all derive from that single field.
 */
package unnamed;

import com.welrevio.core.database.ProfileEntity;

public final class SetPinCommand implements PinCommand {
    public final ProfileEntity profile;

    public SetPinCommand(ProfileEntity profile) {
        profile.getClass();
        this.profile = profile;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetPinCommand)) return false;
        SetPinCommand that = (SetPinCommand) o;
        if (!ObjectEquality.equal(profile, that.profile)) return false;
        return true;
    }

    public final int hashCode() {
        return profile.hashCode();
    }

    public final String toString() {
        return "SetPin(profile=" + profile + ")";
    }
}
