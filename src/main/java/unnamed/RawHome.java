/*
 * Immutable bundle of an optional hero ChannelEntity, four lists (channel entities, channels with
 * progress, series progress rows, more channel entities), an optional lastSyncAt and a
 * hasAnySource flag. equals, hashCode and toString each cover all seven fields in declaration
 * order.
 */
package unnamed;

import com.welrevio.core.database.ChannelEntity;
import com.welrevio.core.database.ChannelWithProgress;
import com.welrevio.core.database.SeriesEpisodeProgressRow;

import java.util.List;

public final class RawHome {
    public final ChannelEntity hero;
    public final List<ChannelEntity> top;
    public final List<ChannelWithProgress> resume;
    public final List<SeriesEpisodeProgressRow> series;
    public final List<ChannelEntity> recent;
    public final Long lastSyncAt;
    public final boolean hasAnySource;
    /**
     * The four lists must be non-null: getClass() on a null list throws NullPointerException
     * before any field is set, while hero and lastSyncAt may be null.
     */
    public RawHome(ChannelEntity hero, List top, List resume, List series, List recent, Long lastSyncAt, boolean hasAnySource) {
        top.getClass();
        resume.getClass();
        series.getClass();
        recent.getClass();
        this.hero = hero;
        this.top = top;
        this.resume = resume;
        this.series = series;
        this.recent = recent;
        this.lastSyncAt = lastSyncAt;
        this.hasAnySource = hasAnySource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RawHome)) return false;
        RawHome that = (RawHome) other;
        // Fields are compared in declaration order with wo1.m, and the first mismatch returns
        // false.
        if (!wo1.m(this.hero, that.hero)) return false;
        if (!wo1.m(this.top, that.top)) return false;
        if (!wo1.m(this.resume, that.resume)) return false;
        if (!wo1.m(this.series, that.series)) return false;
        if (!wo1.m(this.recent, that.recent)) return false;
        if (!wo1.m(this.lastSyncAt, that.lastSyncAt)) return false;
        return this.hasAnySource == that.hasAnySource;
    }

    @Override
    public int hashCode() {
        // Folds the fields together with multiplier 31; a null hero or lastSyncAt adds 0, and the
        // boolean adds 1231 for true or 1237 for false, the same values Boolean.hashCode uses.
        int result = (hero == null ? 0 : hero.hashCode());
        result = CommonUtils.hashListWithSeed(result * 31, 31, top);
        result = CommonUtils.hashListWithSeed(result, 31, resume);
        result = CommonUtils.hashListWithSeed(result, 31, series);
        result = CommonUtils.hashListWithSeed(result, 31, recent);
        result = (result + (lastSyncAt != null ? lastSyncAt.hashCode() : 0)) * 31;
        return result + (hasAnySource ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "RawHome(hero=" + hero + ", top=" + top + ", resume=" + resume
                + ", series=" + series + ", recent=" + recent
                + ", lastSyncAt=" + lastSyncAt + ", hasAnySource=" + hasAnySource + ")";
    }
}
