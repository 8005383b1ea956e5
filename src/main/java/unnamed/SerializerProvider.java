/*
 * Zero-argument function whose kind picks what each invoke returns. Some kinds return serializers
 * for config and series types. Others return default values: a random UUID string, the current
 * time in milliseconds, a shared constant, TRUE, or a new mutable boolean state. Serializers are
 * built anew on every call.
 */
package unnamed;

import com.welrevio.core.model.SourceConfig$M3u;
import com.welrevio.core.model.SourceConfig$Stalker;
import com.welrevio.core.model.SourceConfig$Xtream;
import com.welrevio.core.model.SourceConfigM3uCompanion;
import com.welrevio.core.model.SourceConfigStalkerCompanion;
import com.welrevio.core.model.SourceConfigXtreamCompanion;
import com.welrevio.data.sources.xtream.XtreamEpgListing;
import com.welrevio.data.sources.xtream.XtreamEpisode;
import com.welrevio.data.sources.xtream.XtreamSeason;
import com.welrevio.data.sources.xtream.XtreamSeriesInfo;
import com.welrevio.data.sources.xtream.XtreamSeriesInfoCompanion;
import com.welrevio.data.sources.xtream.XtreamShortEpg;
import com.welrevio.data.sources.xtream.XtreamShortEpgCompanion;

import java.util.UUID;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SerializerProvider implements Function0 {
    public final int kind;

    public SerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading the Companion field makes sure that class is initialized before the
                // serializer is built.
                SourceConfigM3uCompanion m3uCompanion = SourceConfig$M3u.Companion;
                ResultType[] values = ResultType.values();
                // Kinds 0, 2 and 4 give the same enum serializer over ResultType's values under
                // one fixed serial name. Kinds 1, 3 and 5 give a list-of-strings serializer.
                return new EnumSerializer("com.welrevio.core.model.UserAgentPreset", values);
            case 1:
                SourceConfigM3uCompanion m3uCompanion2 = SourceConfig$M3u.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 2:
                SourceConfigStalkerCompanion stalkerCompanion = SourceConfig$Stalker.Companion;
                ResultType[] values2 = ResultType.values();
                return new EnumSerializer("com.welrevio.core.model.UserAgentPreset", values2);
            case 3:
                SourceConfigStalkerCompanion stalkerCompanion2 = SourceConfig$Stalker.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 4:
                SourceConfigXtreamCompanion xtreamCompanion = SourceConfig$Xtream.Companion;
                ResultType[] values3 = ResultType.values();
                return new EnumSerializer("com.welrevio.core.model.UserAgentPreset", values3);
            case 5:
                SourceConfigXtreamCompanion xtreamCompanion2 = SourceConfig$Xtream.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 6:
                // Kinds 6 and 7 compute their value at call time, so each invoke yields a new UUID
                // string or the current time in milliseconds as a boxed Long.
                String string = UUID.randomUUID().toString();
                return string;
            case 7:
                long currentTimeMillis = System.currentTimeMillis();
                Long timestamp = Long.valueOf(currentTimeMillis);
                return timestamp;
            case 8:
                DefaultValue defaultValue = DefaultValue.INSTANCE;
                return defaultValue;
            case 9:
                Boolean value = Boolean.TRUE;
                return value;
            case 10:
                // Each call makes a separate state initialized to false. With structural equality,
                // writing an equal value counts as no change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                XtreamSeriesInfoCompanion seriesInfoCompanion = XtreamSeriesInfo.Companion;
                return new ArrayListSerializer(XtreamSeason.$serializer.INSTANCE);
            case 12:
                XtreamSeriesInfoCompanion seriesInfoCompanion2 = XtreamSeriesInfo.Companion;
                // Map from String keys to lists of episodes. Because it is built as a
                // LinkedHashMap, decoded keys keep their input order.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, new ArrayListSerializer(XtreamEpisode.Companion.serializer()));
            // Every kind not listed above, including negative values and values over 12, yields
            // the EPG listing list serializer.
            default:
                XtreamShortEpgCompanion shortEpgCompanion = XtreamShortEpg.Companion;
                return new ArrayListSerializer(XtreamEpgListing.$serializer.INSTANCE);
        }
    }
}
