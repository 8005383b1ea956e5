/*
 * Kinds 5 and 6 read the season number and the episode number of a SeriesEpisodeEntity and return
 * them. Every kind without a case, 0 included, returns ea4.a and leaves the argument untouched.
 * Each case casts the argument, so its type must match the kind or a ClassCastException is thrown.
 */
package unnamed;

import com.welrevio.core.database.SeriesEpisodeEntity;

/**
 * Kind picks the behaviour. Kinds 1 to 4 configure the argument in place and return the unit value.
 * Kind 0 and the default kind are in SeriesEpisodeHandlerGenerated, out of the build.
 */
public final class SeriesEpisodeHandler implements ma1 {
    public final int kind;

    public SeriesEpisodeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object unit = ea4.a;
        switch (i) {
            // Kinds 1 and 3 differ only in the string given to b. Both set f true and g false, and
            // leave fields b and c as they were.
            case 1:
                pf2 builder = (pf2) obj;
                builder.b("profile");
                builder.a(-1);
                builder.f = true;
                builder.g = false;
                return unit;
            // Kinds 2 and 4 are identical. They swap f and g relative to kinds 1 and 3 and also
            // set fields b and c to true.
            case 2:
                pf2 builder2 = (pf2) obj;
                builder2.b("home");
                builder2.a(-1);
                builder2.f = false;
                builder2.g = true;
                builder2.b = true;
                builder2.c = true;
                return unit;
            case 3:
                pf2 builder3 = (pf2) obj;
                builder3.b("home");
                builder3.a(-1);
                builder3.f = true;
                builder3.g = false;
                return unit;
            case 4:
                pf2 builder4 = (pf2) obj;
                builder4.b("home");
                builder4.a(-1);
                builder4.f = false;
                builder4.g = true;
                builder4.b = true;
                builder4.c = true;
                return unit;
            case 5:
                SeriesEpisodeEntity item = (SeriesEpisodeEntity) obj;
                // There is no null check on the entity, so a null argument throws
                // NullPointerException here and in kind 6.
                return item.getSeasonNumber();
            case 6:
                SeriesEpisodeEntity it = (SeriesEpisodeEntity) obj;
                return it.getEpisodeNum();
            default:
                return unit;
        }
    }
}
