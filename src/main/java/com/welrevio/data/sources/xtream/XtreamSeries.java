/*
 * Holds one series record of twelve nullable values: integers num and seriesId, a double rating,
 * and strings for the rest. Fields compare, hash and print by value. The nested $serializer
 * singleton maps them to wire keys at indices 0 to 11. serialize writes the non-null ones in index
 * order. deserialize collects keys in any order, sets bits 1 through 2048 in a mask, and builds
 * the object through the mask constructor, which clears every field whose bit is missing.
 * serializer() returns the same singleton for callers that ask for it by method.
 */
package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CategoryIdSerializer;
import unnamed.Checks;
import unnamed.CommonUtils;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.FlowRunner;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class XtreamSeries {

    /**
     * Index 0, key num, mask bit 1. It is a separate field from seriesId at index 2.
     */
    public final Integer num;

    public final String name;

    public final Integer seriesId;

    public final String cover;

    public final String plot;

    public final String cast;

    public final String director;

    public final String genre;

    public final String releaseDate;

    /**
     * The only double field. It uses DoubleSerializer at index 9, mask bit 512.
     */
    public final Double rating;

    /**
     * Index 10, mask bit 1024. It goes through CategoryIdSerializer in both directions.
     */
    public final String categoryId;

    /**
     * Index 11, key last_modified, mask bit 2048. This is the highest bit the constructor checks.
     */
    public final String lastModified;

    @Override
    public final String toString() {
        // Prints all twelve fields in declaration order as name=value pairs. The middle four go
        // through CommonUtils.appendPair with their labels.
        StringBuilder builder = new StringBuilder("XtreamSeries(num=");
        builder.append(this.num);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", seriesId=");
        builder.append(this.seriesId);
        builder.append(", cover=");
        builder.append(this.cover);
        builder.append(", plot=");
        CommonUtils.appendPair(builder, this.plot, ", cast=", this.cast, ", director=");
        CommonUtils.appendPair(builder, this.director, ", genre=", this.genre, ", releaseDate=");
        return builder.append(this.releaseDate).append(", rating=").append(this.rating).append(", categoryId=").append(this.categoryId)
                .append(", lastModified=").append(this.lastModified).append(")").toString();
    }

    /** Deserialization constructor: each bit of {@code mask} tells whether that field was present. */
    public XtreamSeries(int mask, Integer num, String name, Integer seriesId, String cover, String plot, String cast, String director, String genre, String releaseDate, Double rating, String categoryId, String lastModified) {
        // Bit i of the mask stands for index i, so bit values double from 1 up to 2048. Example:
        // mask 2052 (2048+4) keeps seriesId and lastModified and sets the other ten to null.
        if ((mask & 1) == 0) {
            this.num = null;
        } else {
            this.num = num;
        }
        if ((mask & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 4) == 0) {
            this.seriesId = null;
        } else {
            this.seriesId = seriesId;
        }
        if ((mask & 8) == 0) {
            this.cover = null;
        } else {
            this.cover = cover;
        }
        if ((mask & 16) == 0) {
            this.plot = null;
        } else {
            this.plot = plot;
        }
        if ((mask & 32) == 0) {
            this.cast = null;
        } else {
            this.cast = cast;
        }
        if ((mask & 64) == 0) {
            this.director = null;
        } else {
            this.director = director;
        }
        if ((mask & 128) == 0) {
            this.genre = null;
        } else {
            this.genre = genre;
        }
        if ((mask & 256) == 0) {
            this.releaseDate = null;
        } else {
            this.releaseDate = releaseDate;
        }
        if ((mask & 512) == 0) {
            this.rating = null;
        } else {
            // Only a present key keeps its value. This includes a rating decoded as null, which
            // leaves the field null even though the bit is set.
            this.rating = rating;
        }
        if ((mask & 1024) == 0) {
            this.categoryId = null;
        } else {
            this.categoryId = categoryId;
        }
        if ((mask & 2048) == 0) {
            this.lastModified = null;
        } else {
            this.lastModified = lastModified;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types before the field casts.
        if (!(obj instanceof XtreamSeries)) {
            return false;
        }
        XtreamSeries xtreamSeries = (XtreamSeries) obj;
        // All twelve fields are compared, the same set hashCode uses, so equal series always hash
        // alike.
        return ObjectEquality.equal(this.num, xtreamSeries.num) && ObjectEquality.equal(this.name, xtreamSeries.name) && ObjectEquality.equal(this.seriesId, xtreamSeries.seriesId) && ObjectEquality.equal(this.cover, xtreamSeries.cover) && ObjectEquality.equal(this.plot, xtreamSeries.plot) && ObjectEquality.equal(this.cast, xtreamSeries.cast) && ObjectEquality.equal(this.director, xtreamSeries.director) && ObjectEquality.equal(this.genre, xtreamSeries.genre) && ObjectEquality.equal(this.releaseDate, xtreamSeries.releaseDate) && ObjectEquality.equal(this.rating, xtreamSeries.rating) && ObjectEquality.equal(this.categoryId, xtreamSeries.categoryId) && ObjectEquality.equal(this.lastModified, xtreamSeries.lastModified);
    }

    @Override
    public final int hashCode() {
        // Hash added for a null final field. It is 0, the same as the inline nulls above.
        int nullHash = 0;
        Integer num = this.num;
        // Each step adds the next field's hash and multiplies by 31. Example: num=2 and the rest
        // null gives 62, then 1922, and so on, multiplied by 31 once per later field except the
        // last. The int result wraps on overflow.
        int result = (num == null ? 0 : num.hashCode()) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        Integer seriesId = this.seriesId;
        result = (result + (seriesId == null ? 0 : seriesId.hashCode())) * 31;
        String cover = this.cover;
        result = (result + (cover == null ? 0 : cover.hashCode())) * 31;
        String plot = this.plot;
        result = (result + (plot == null ? 0 : plot.hashCode())) * 31;
        String cast = this.cast;
        result = (result + (cast == null ? 0 : cast.hashCode())) * 31;
        String director = this.director;
        result = (result + (director == null ? 0 : director.hashCode())) * 31;
        String genre = this.genre;
        result = (result + (genre == null ? 0 : genre.hashCode())) * 31;
        String releaseDate = this.releaseDate;
        result = (result + (releaseDate == null ? 0 : releaseDate.hashCode())) * 31;
        Double rating = this.rating;
        // A Double hashes by its bit pattern, which equals agrees with, so 0.0 and -0.0 differ in
        // both.
        result = (result + (rating == null ? 0 : rating.hashCode())) * 31;
        String categoryId = this.categoryId;
        result = (result + (categoryId == null ? 0 : categoryId.hashCode())) * 31;
        String lastModified = this.lastModified;
        return result + (lastModified != null ? lastModified.hashCode() : nullHash);
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element count 12 must match the twelve addElement calls. Their order defines indices
            // 0 to 11.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.xtream.XtreamSeries", serializer, 12);
            pluginGeneratedSerialDescriptor.addElement("num", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("series_id", true);
            pluginGeneratedSerialDescriptor.addElement("cover", true);
            pluginGeneratedSerialDescriptor.addElement("plot", true);
            pluginGeneratedSerialDescriptor.addElement("cast", true);
            pluginGeneratedSerialDescriptor.addElement("director", true);
            pluginGeneratedSerialDescriptor.addElement("genre", true);
            // Input is matched against key names exactly as written here, so each string must be
            // the spelling the input uses.
            pluginGeneratedSerialDescriptor.addElement("releaseDate", true);
            pluginGeneratedSerialDescriptor.addElement("rating", true);
            pluginGeneratedSerialDescriptor.addElement("category_id", true);
            pluginGeneratedSerialDescriptor.addElement("last_modified", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer numSerializer = FlowRunner.nullable(intSerializer);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Twelve entries in index order. Position 2 reuses the int serializer, position 9
            // takes DoubleSerializer, and position 10 takes CategoryIdSerializer.
            return new KSerializer[]{numSerializer, FlowRunner.nullable(stringSerializer), FlowRunner.nullable(intSerializer), FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer), FlowRunner.nullable(DoubleSerializer.INSTANCE), FlowRunner.nullable(CategoryIdSerializer.INSTANCE), FlowRunner.nullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, XtreamSeries xtreamSeries) {
            // All fields are read into locals before the structure is opened. The writes below
            // then go in index order from 0 to 11.
            String lastModified = xtreamSeries.lastModified;
            String categoryId = xtreamSeries.categoryId;
            Double rating = xtreamSeries.rating;
            String releaseDate = xtreamSeries.releaseDate;
            String genre = xtreamSeries.genre;
            String director = xtreamSeries.director;
            String cast = xtreamSeries.cast;
            String plot = xtreamSeries.plot;
            String cover = xtreamSeries.cover;
            Integer seriesId = xtreamSeries.seriesId;
            String name = xtreamSeries.name;
            Integer num = xtreamSeries.num;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // A null field is skipped unless the encoder asks for default values. An omitted key
            // decodes back to null, so a round trip preserves nulls.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || num != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, num);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || name != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, name);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || seriesId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, seriesId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || cover != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, cover);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || plot != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, plot);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || cast != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, cast);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || director != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, director);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || genre != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, genre);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || releaseDate != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, releaseDate);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || rating != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, DoubleSerializer.INSTANCE, rating);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || categoryId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, CategoryIdSerializer.INSTANCE, categoryId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || lastModified != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, lastModified);
            }
            // Must pair with beginStructure above for the encoder to close the object.
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface. A wrong argument type fails the cast.
            serialize(encoder, (XtreamSeries) obj);
        }

        @Override
        public final XtreamSeries deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String lastModified = null;
            String categoryId = null;
            Double rating = null;
            boolean reading = true;
            String releaseDate = null;
            // Starts with no bits set. A key never seen keeps its bit clear, so its field ends up
            // null.
            int mask = 0;
            Integer num = null;
            String name = null;
            Integer seriesId = null;
            String cover = null;
            String plot = null;
            String cast = null;
            String director = null;
            String genre = null;
            while (reading) {
                // -1 means no elements remain. Indices 0 to 11 match the descriptor.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        num = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, num);
                        mask |= 1;
                        break;
                    case 1:
                        name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, name);
                        mask |= 2;
                        break;
                    case 2:
                        seriesId = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, seriesId);
                        mask |= 4;
                        break;
                    case 3:
                        cover = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, cover);
                        mask |= 8;
                        break;
                    case 4:
                        plot = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, plot);
                        mask |= 16;
                        break;
                    case 5:
                        cast = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, cast);
                        mask |= 32;
                        break;
                    case 6:
                        director = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, director);
                        mask |= 64;
                        break;
                    case 7:
                        genre = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, genre);
                        mask |= 128;
                        break;
                    case 8:
                        releaseDate = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, releaseDate);
                        mask |= 256;
                        break;
                    case 9:
                        // The previous value is passed in. If the key repeats, the last value is
                        // stored and bit 512 stays set.
                        rating = (Double) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, DoubleSerializer.INSTANCE, rating);
                        mask |= 512;
                        break;
                    case 10:
                        categoryId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, CategoryIdSerializer.INSTANCE, categoryId);
                        mask |= 1024;
                        break;
                    case 11:
                        lastModified = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, lastModified);
                        mask |= 2048;
                        break;
                    default:
                        // An index beyond 11 goes to Checks.throwUnknownField. The method returns
                        // null if that call returns.
                        Checks.throwUnknownField(index);
                        return null;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Arguments follow index order here, unlike in XtreamSeason, so the mask bits line up
            // with the parameters one to one.
            return new XtreamSeries(mask, num, name, seriesId, cover, plot, cast, director, genre, releaseDate, rating, categoryId, lastModified);
        }
    }

    public static final XtreamSeriesCompanion Companion = new XtreamSeriesCompanion();

    /** The serializer, as the Kotlin callers ask for it: XtreamSeries.serializer(). */
    public static KSerializer<XtreamSeries> serializer() {
        // Returns the single $serializer instance, so every caller shares one descriptor and one
        // set of child serializers.
        return $serializer.INSTANCE;
    }
}
