/*
 * Holds one season record with an integer seasonNumber, a string name, an integer episodeCount and
 * a string cover, all nullable and all optional on the wire. The nested $serializer singleton ties
 * them to the keys season_number, name, episode_count and cover at indices 0 to 3. serialize
 * writes the non-null fields in index order. deserialize collects values in any order, records
 * seen keys in a bit mask, and builds the object through the mask constructor. The constructor's
 * argument order differs from the index order, so both must be kept in mind when adding or moving
 * a field.
 */
package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.FlowRunner;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class XtreamSeason {

    /**
     * Index 0, key season_number, mask bit 1.
     */
    public final Integer seasonNumber;

    public final String name;

    /**
     * Index 2, key episode_count, mask bit 4. In the constructor it comes before name, although
     * name has the lower index.
     */
    public final Integer episodeCount;

    public final String cover;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XtreamSeason)) {
            return false;
        }
        // Final class and instanceof check, so only another XtreamSeason can reach the field
        // comparisons.
        XtreamSeason xtreamSeason = (XtreamSeason) obj;
        // Compares the same four fields that hashCode combines, which keeps equal objects at equal
        // hash codes.
        return ObjectEquality.equal(this.seasonNumber, xtreamSeason.seasonNumber) && ObjectEquality.equal(this.name, xtreamSeason.name) && ObjectEquality.equal(this.episodeCount, xtreamSeason.episodeCount) && ObjectEquality.equal(this.cover, xtreamSeason.cover);
    }

    @Override
    public final int hashCode() {
        Integer seasonNumber = this.seasonNumber;
        // Multiply-by-31 chain with null as 0. Example: seasonNumber=1 and the rest null gives 31,
        // then 961, then 29791, and the last field adds 0, so the result is 29791.
        int result = (seasonNumber == null ? 0 : seasonNumber.hashCode()) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        Integer episodeCount = this.episodeCount;
        result = (result + (episodeCount == null ? 0 : episodeCount.hashCode())) * 31;
        String cover = this.cover;
        return result + (cover != null ? cover.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Plain concatenation. A null field prints as the text null.
        return "XtreamSeason(seasonNumber=" + this.seasonNumber + ", name=" + this.name + ", episodeCount=" + this.episodeCount + ", cover=" + this.cover + ")";
    }

    /** Deserialization constructor: each bit of {@code mask} tells whether that field was present. */
    public XtreamSeason(int mask, Integer seasonNumber, Integer episodeCount, String name, String cover) {
        // Arguments come as (seasonNumber, episodeCount, name, cover), but the bits follow index
        // order: 1 seasonNumber, 2 name, 4 episodeCount, 8 cover. Example: mask 6 keeps name and
        // episodeCount and clears the rest.
        if ((mask & 1) == 0) {
            this.seasonNumber = null;
        } else {
            this.seasonNumber = seasonNumber;
        }
        if ((mask & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 4) == 0) {
            this.episodeCount = null;
        } else {
            this.episodeCount = episodeCount;
        }
        if ((mask & 8) == 0) {
            this.cover = null;
        } else {
            this.cover = cover;
        }
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element count 4 must equal the number of addElement calls. All four elements are
            // marked optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.xtream.XtreamSeason", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("season_number", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("episode_count", true);
            pluginGeneratedSerialDescriptor.addElement("cover", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The same IntSerializer instance serves indices 0 and 2, and the string serializer
            // serves indices 1 and 3, in descriptor order.
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer seasonNumberSerializer = FlowRunner.nullable(intSerializer);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{seasonNumberSerializer, FlowRunner.nullable(stringSerializer), FlowRunner.nullable(intSerializer), FlowRunner.nullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, XtreamSeason xtreamSeason) {
            String cover = xtreamSeason.cover;
            Integer episodeCount = xtreamSeason.episodeCount;
            String name = xtreamSeason.name;
            Integer seasonNumber = xtreamSeason.seasonNumber;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // A null field is written only when the encoder asks for default values. Otherwise the
            // key is left out and decodes back to null.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || seasonNumber != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, seasonNumber);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || name != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, name);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || episodeCount != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, episodeCount);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || cover != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, cover);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        /**
         * Untyped bridge that casts and delegates. A wrong argument type throws
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (XtreamSeason) obj);
        }

        @Override
        public final XtreamSeason deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Integer seasonNumber = null;
            Integer episodeCount = null;
            String name = null;
            String cover = null;
            int mask = 0;
            boolean reading = true;
            while (reading) {
                // -1 signals that no elements remain. Indices 0 to 2 are handled in the branches
                // below, and 3 after the range check.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The previous value is passed in. If a key repeats, the last decoded value
                    // wins and its bit is set again with no effect.
                    seasonNumber = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, seasonNumber);
                    mask |= 1;
                } else if (index == 1) {
                    name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, name);
                    mask |= 2;
                } else if (index == 2) {
                    episodeCount = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, episodeCount);
                    mask |= 4;
                } else {
                    // Any index other than 3 here falls outside the descriptor and goes to
                    // Checks.throwUnknownField. The method returns null if that call returns.
                    if (index != 3) {
                        Checks.throwUnknownField(index);
                        return null;
                    }
                    cover = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, cover);
                    mask |= 8;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Arguments are passed in the constructor's own order (episodeCount before name), not
            // in index order.
            return new XtreamSeason(mask, seasonNumber, episodeCount, name, cover);
        }
    }

    public static final XtreamSeasonCompanion Companion = new XtreamSeasonCompanion();
}
