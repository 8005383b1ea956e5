/*
 * Holds the descriptive fields of a series, seven optional strings and an optional Double rating,
 * and supplies a kotlinx.serialization serializer for them. The $serializer reads the eight
 * elements in any order, records which ones appeared in an eight-bit mask and passes that mask to
 * the constructor. The constructor keeps a value only where its bit is set and stores null
 * everywhere else. Encoding skips null fields unless the encoder is set to write defaults. equals,
 * hashCode and toString all walk the eight fields in the same order: name through rating.
 */
package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.GeneratedDescriptor;
import unnamed.GeneratedMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.ObjectEquality;
import kotlinx.serialization.Serializable;
import unnamed.SerializerDefaults;
import unnamed.SerializerUtils;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public final class XtreamSeriesInfoDetail {
    public static final XtreamSeriesInfoDetailCompanion Companion = new XtreamSeriesInfoDetailCompanion();
    public final String cast;
    public final String cover;
    public final String director;
    public final String genre;
    public final String name;
    public final String plot;
    /**
     * Decoded with DoubleSerializer, while all seven other fields use StringSerializer.
     */
    public final Double rating;
    /**
     * Read from the key releaseDate exactly as it is spelled in the descriptor, with no snake_case
     * renaming.
     */
    public final String releaseDate;

    /**
     * Bits 1, 2, 4, 8, 16, 32, 64 and 128 of i mark name, cover, plot, cast, director, genre,
     * releaseDate and rating, matching descriptor indices 0 to 7. The parameter order follows the
     * descriptor, not the field declarations. For example, i = 129 keeps only name and rating and
     * nulls the other six, even if arguments were passed for them. Because every default is null,
     * a clear bit and an explicit null give the same field.
     */
    public XtreamSeriesInfoDetail(int i, String name, String cover, String plot, String cast, String director, String genre, String releaseDate, Double rating) {
        if ((i & 1) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((i & 2) == 0) {
            this.cover = null;
        } else {
            this.cover = cover;
        }
        if ((i & 4) == 0) {
            this.plot = null;
        } else {
            this.plot = plot;
        }
        if ((i & 8) == 0) {
            this.cast = null;
        } else {
            this.cast = cast;
        }
        if ((i & 16) == 0) {
            this.director = null;
        } else {
            this.director = director;
        }
        if ((i & 32) == 0) {
            this.genre = null;
        } else {
            this.genre = genre;
        }
        if ((i & 64) == 0) {
            this.releaseDate = null;
        } else {
            this.releaseDate = releaseDate;
        }
        if ((i & 128) == 0) {
            this.rating = null;
        } else {
            this.rating = rating;
        }
    }

    @Override
    public final String toString() {
        return "XtreamSeriesInfoDetail(name=" + this.name + ", cover=" + this.cover + ", plot=" + this.plot + ", cast=" + this.cast + ", director=" + this.director + ", genre=" + this.genre + ", releaseDate=" + this.releaseDate + ", rating=" + this.rating + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XtreamSeriesInfoDetail)) {
            return false;
        }
        XtreamSeriesInfoDetail xtreamSeriesInfoDetail = (XtreamSeriesInfoDetail) obj;
        // Fields are compared one by one and the check stops at the first mismatch; two instances
        // with every field null are equal.
        return ObjectEquality.areEqual(this.name, xtreamSeriesInfoDetail.name) && ObjectEquality.areEqual(this.cover, xtreamSeriesInfoDetail.cover) && ObjectEquality.areEqual(this.plot, xtreamSeriesInfoDetail.plot) && ObjectEquality.areEqual(this.cast, xtreamSeriesInfoDetail.cast) && ObjectEquality.areEqual(this.director, xtreamSeriesInfoDetail.director) && ObjectEquality.areEqual(this.genre, xtreamSeriesInfoDetail.genre) && ObjectEquality.areEqual(this.releaseDate, xtreamSeriesInfoDetail.releaseDate) && ObjectEquality.areEqual(this.rating, xtreamSeriesInfoDetail.rating);
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // Each step adds the next field's hash, or 0 for null, and multiplies the total by 31; int
        // overflow simply wraps. With only cover set to "a" (hash 97), the chain gives 97 × 31^6 =
        // 86087857057, which wraps to 188511137.
        int nameHash = (name == null ? 0 : name.hashCode()) * 31;
        String cover = this.cover;
        int coverHash = (nameHash + (cover == null ? 0 : cover.hashCode())) * 31;
        String plot = this.plot;
        int plotHash = (coverHash + (plot == null ? 0 : plot.hashCode())) * 31;
        String cast = this.cast;
        int castHash = (plotHash + (cast == null ? 0 : cast.hashCode())) * 31;
        String director = this.director;
        int directorHash = (castHash + (director == null ? 0 : director.hashCode())) * 31;
        String genre = this.genre;
        int genreHash = (directorHash + (genre == null ? 0 : genre.hashCode())) * 31;
        String releaseDate = this.releaseDate;
        int releaseDateHash = (genreHash + (releaseDate == null ? 0 : releaseDate.hashCode())) * 31;
        Double rating = this.rating;
        // rating is added without a final multiply, so an instance with only rating set hashes to
        // rating.hashCode() alone, and one with every field null hashes to 0.
        return releaseDateHash + (rating != null ? rating.hashCode() : 0);
    }

    @GeneratedMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new $serializer();
            // Positions 0 to 7 here are the indices used by the switch in deserialize, the checks
            // in serialize, childSerializers and the constructor bits, so reordering the elements
            // means changing all of these together. The true flag makes every key optional.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.welrevio.data.sources.xtream.XtreamSeriesInfoDetail", INSTANCE, 8);
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("cover", true);
            generatedDescriptor.addElement("plot", true);
            generatedDescriptor.addElement("cast", true);
            generatedDescriptor.addElement("director", true);
            generatedDescriptor.addElement("genre", true);
            generatedDescriptor.addElement("releaseDate", true);
            generatedDescriptor.addElement("rating", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Seven nullable string serializers followed by one nullable double serializer, in
            // descriptor order.
            return new KSerializer[]{SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(DoubleSerializer.INSTANCE)};
        }

        @Override
        public final XtreamSeriesInfoDetail deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String name = null;
            String cover = null;
            String plot = null;
            String cast = null;
            String director = null;
            String genre = null;
            String releaseDate = null;
            Double rating = null;
            boolean decoding = true;
            int i = 0;
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // Case -1 means no more elements; each other case stores its value and sets the
                // matching mask bit before the loop asks for the next index.
                switch (decodeElementIndex) {
                    case -1:
                        decoding = false;
                        continue;
                    case 0:
                        // Passing the current value back in lets a repeated key be decoded with
                        // the earlier result as its previous value. The bit is set even when the
                        // decoded value is null.
                        name = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, name);
                        i |= 1;
                        continue;
                    case 1:
                        cover = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, cover);
                        i |= 2;
                        continue;
                    case 2:
                        plot = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, plot);
                        i |= 4;
                        continue;
                    case 3:
                        cast = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, cast);
                        i |= 8;
                        continue;
                    case 4:
                        director = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, director);
                        i |= 16;
                        continue;
                    case 5:
                        genre = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, genre);
                        i |= 32;
                        continue;
                    case 6:
                        releaseDate = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, releaseDate);
                        i |= 64;
                        continue;
                    case 7:
                        rating = (Double) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, DoubleSerializer.INSTANCE, rating);
                        i |= 128;
                        continue;
                    default:
                        // Indices outside -1 to 7 are handed to Checks.unknownField.
                        Checks.unknownField(decodeElementIndex);
                        return null;
                }
            }
            // Closes the structure opened above; this must happen before the object is built.
            beginStructure.endStructure(serialDescriptor);
            return new XtreamSeriesInfoDetail(i, name, cover, plot, cast, director, genre, releaseDate, rating);
        }

        public final void serialize(Encoder encoder, XtreamSeriesInfoDetail xtreamSeriesInfoDetail) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Null is the default for all eight fields, so each one is written only if it is
            // non-null or the encoder wants defaults. With defaults off, an instance with only
            // name set encodes to a single element.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || xtreamSeriesInfoDetail.name != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, xtreamSeriesInfoDetail.name);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || xtreamSeriesInfoDetail.cover != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, xtreamSeriesInfoDetail.cover);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || xtreamSeriesInfoDetail.plot != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, xtreamSeriesInfoDetail.plot);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || xtreamSeriesInfoDetail.cast != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, xtreamSeriesInfoDetail.cast);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || xtreamSeriesInfoDetail.director != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, xtreamSeriesInfoDetail.director);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || xtreamSeriesInfoDetail.genre != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, xtreamSeriesInfoDetail.genre);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || xtreamSeriesInfoDetail.releaseDate != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, xtreamSeriesInfoDetail.releaseDate);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 7) || xtreamSeriesInfoDetail.rating != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 7, DoubleSerializer.INSTANCE, xtreamSeriesInfoDetail.rating);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface; an argument of any other type fails the cast.
            serialize(encoder, (XtreamSeriesInfoDetail) obj);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
