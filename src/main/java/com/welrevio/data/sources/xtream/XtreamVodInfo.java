/*
 * Pairs an info detail object with movie data, both nullable, and converts the pair to and from
 * kotlinx.serialization formats through the nested $serializer. Deserialize reads the elements
 * info and movie_data into locals and tracks which appeared in a two-bit mask. The constructor
 * uses that mask to null any part that was absent. Serialize writes each non-null part, and null
 * parts only when the format asks for defaults. The nested objects use their own serializers:
 * XtreamVodInfoDetail through its companion's serializer() and XtreamMovieData through its
 * $serializer.INSTANCE.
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
import unnamed.GeneratedSerializerMarker;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;

@Serializable
final public class XtreamVodInfo {
    public static final XtreamVodInfoCompanion Companion = new XtreamVodInfoCompanion();

    /** The serializer, as the Kotlin callers ask for it: XtreamVodInfo.serializer(). */
    public static KSerializer<XtreamVodInfo> serializer() {
        return $serializer.INSTANCE;
    }

    public final XtreamVodInfoDetail info;
    public final XtreamMovieData movieData;

    // Each bit of seen0 marks one field as present in the decoded input
    public XtreamVodInfo(int seen0, XtreamVodInfoDetail info, XtreamMovieData movieData) {
        // For example, seen0 = 2 leaves info null and keeps movieData, while seen0 = 3 keeps both.
        if ((seen0 & 1) == 0) {
            this.info = null;
        } else {
            this.info = info;
        }

        if ((seen0 & 1 << 1) == 0) {
            this.movieData = null;
        } else {
            this.movieData = movieData;
        }

    }

    @Override
    public final String toString() {
        return "XtreamVodInfo(info=" + this.info + ", movieData=" + this.movieData + ')';
    }

    @Override
    public final int hashCode() {
        // Computed as info's hash times 31 plus movieData's hash, with null counting as 0. For
        // example, a null info and a movieData hashing to 7 give 7.
        int result = this.info == null ? 0 : this.info.hashCode();
        result = result * 31 + (this.movieData == null ? 0 : this.movieData.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof XtreamVodInfo)) {
            return false;
        } else {
            XtreamVodInfo that = (XtreamVodInfo) other;
            // The fields are compared in order, and movieData is checked only when info already
            // matches.
            if (!ObjectEquality.areEqual(this.info, that.info)) {
                return false;
            } else {
                return ObjectEquality.areEqual(this.movieData, that.movieData);
            }
        }
    }

    @GeneratedSerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final XtreamVodInfo.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // Indices 0 and 1 here must agree with the descriptor, the cases in deserialize and
            // the calls in serialize. Each serializer is wrapped by FlowRunner.nullable to match
            // the nullable fields.
            return new KSerializer[]{FlowRunner.nullable(XtreamVodInfoDetail.Companion.serializer()), FlowRunner.nullable(XtreamMovieData.$serializer.INSTANCE)};
        }

        @Override
        public final XtreamVodInfo deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            XtreamVodInfoDetail detail = null;
            XtreamMovieData movieData = null;
            // The loop ends when decodeElementIndex returns -1. Any index other than 0 or 1 goes
            // to Checks.unknownIndex.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The detail serializer is fetched from the companion on each read rather
                        // than held in a field. The value read so far is passed as the previous
                        // value, and bit 1 of seen records that info appeared.
                        detail = (XtreamVodInfoDetail) input.decodeNullableSerializableElement(descriptor, 0, XtreamVodInfoDetail.Companion.serializer(), detail);
                        seen |= 1;
                        break;
                    case 1:
                        movieData = (XtreamMovieData) input.decodeNullableSerializableElement(descriptor, 1, XtreamMovieData.$serializer.INSTANCE, movieData);
                        seen |= 2;
                        break;
                    default:
                        Checks.unknownIndex(index);
                        return null;
                }
            }

            input.endStructure(descriptor);
            return new XtreamVodInfo(seen, detail, movieData);
        }

        public final void serialize(Encoder encoder, XtreamVodInfo value) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Null is the default for both parts, so each part is written when it is non-null or
            // when the format asks for defaults. Parts that are left out decode back to null.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.info != null) {
                output.encodeNullableSerializableElement(descriptor, 0, XtreamVodInfoDetail.Companion.serializer(), value.info);
            }

            if (output.shouldEncodeElementDefault(descriptor, 1) || value.movieData != null) {
                output.encodeNullableSerializableElement(descriptor, 1, XtreamMovieData.$serializer.INSTANCE, value.movieData);
            }

            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (XtreamVodInfo) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            XtreamVodInfo.$serializer instance = new XtreamVodInfo.$serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.xtream.XtreamVodInfo", instance, 2);
            // The keys are info and movie_data, both optional. The order of these two calls sets
            // indices 0 and 1, which the rest of the serializer relies on.
            pluginDescriptor.addElement("info", true);
            pluginDescriptor.addElement("movie_data", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
