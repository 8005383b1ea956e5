/*
 * Holds one movie record of five nullable values (an integer streamId and four strings), each
 * optional on the wire, and compares, hashes and prints them by value. The nested $serializer
 * singleton ties the fields to the keys stream_id, name, container_extension, added and
 * category_id by index 0 to 4. serialize writes the non-null fields in that index order.
 * deserialize accepts keys in any order, sets one bit in a mask for each key it sees, and passes
 * the mask and the values to the mask constructor. For each field, the index, mask bit, descriptor
 * element, child serializer and constructor argument must stay aligned.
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
import unnamed.Delay;
import unnamed.FlowRunner;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.Serializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class XtreamMovieData {

    /**
     * Comes from key stream_id at index 0, mask bit 1. It is null when the key was absent or held
     * null.
     */
    public final Integer streamId;

    public final String name;

    public final String containerExtension;

    public final String added;

    /**
     * Encoded and decoded through CategoryIdSerializer rather than StringSerializer, so that
     * serializer decides what input becomes this string.
     */
    public final String categoryId;

    @Override
    public final boolean equals(Object obj) {
        // An object is always equal to itself, so the field comparisons are skipped.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null as well, so a null argument returns false. The class is
        // final, so no subclass can break symmetry.
        if (!(obj instanceof XtreamMovieData)) {
            return false;
        }
        XtreamMovieData xtreamMovieData = (XtreamMovieData) obj;
        // All five fields take part, the same set that hashCode uses, so equal objects always get
        // equal hash codes.
        return ObjectEquality.equal(this.streamId, xtreamMovieData.streamId) && ObjectEquality.equal(this.name, xtreamMovieData.name) && ObjectEquality.equal(this.containerExtension, xtreamMovieData.containerExtension) && ObjectEquality.equal(this.added, xtreamMovieData.added) && ObjectEquality.equal(this.categoryId, xtreamMovieData.categoryId);
    }

    @Override
    public final int hashCode() {
        Integer streamId = this.streamId;
        // Each step adds the next field's hash and multiplies by 31, and a null field adds 0.
        // Example: streamId=5 and the rest null gives 5*31=155, then 4805, 148955, 4617605, plus 0
        // for categoryId. Overflow wraps silently as int arithmetic.
        int result = (streamId == null ? 0 : streamId.hashCode()) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String containerExtension = this.containerExtension;
        result = (result + (containerExtension == null ? 0 : containerExtension.hashCode())) * 31;
        String added = this.added;
        result = (result + (added == null ? 0 : added.hashCode())) * 31;
        String categoryId = this.categoryId;
        // The last field is added without a final multiply by 31.
        return result + (categoryId != null ? categoryId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text starts with the class name and lists the fields in declaration order as
        // name=value pairs.
        StringBuilder builder = new StringBuilder("XtreamMovieData(streamId=");
        builder.append(this.streamId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", containerExtension=");
        CommonUtils.appendPair(builder, this.containerExtension, ", added=", this.added, ", categoryId=");
        return Delay.appendAndBuild(builder, this.categoryId, ")");
    }

    /** Deserialization constructor: each bit of {@code mask} tells whether that field was present. */
    public XtreamMovieData(int mask, Integer streamId, String name, String containerExtension, String added, String categoryId) {
        // Each field keeps its argument only when its bit is set. Example: mask 5 (bits 1 and 4)
        // keeps streamId and containerExtension, and the other three become null even if non-null
        // values were passed.
        if ((mask & 1) == 0) {
            this.streamId = null;
        } else {
            this.streamId = streamId;
        }
        if ((mask & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 4) == 0) {
            this.containerExtension = null;
        } else {
            this.containerExtension = containerExtension;
        }
        if ((mask & 8) == 0) {
            this.added = null;
        } else {
            this.added = added;
        }
        if ((mask & 16) == 0) {
            this.categoryId = null;
        } else {
            this.categoryId = categoryId;
        }
    }

    @Serializer
    public static final class $serializer implements GeneratedSerializer {

        /**
         * Single shared instance. The constructor is private, so this is the only one.
         */
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The last argument, 5, is the element count and must equal the number of addElement
            // calls below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.xtream.XtreamMovieData", serializer, 5);
            // Call order fixes each key's index (stream_id is 0, category_id is 4). The true flag
            // marks the element optional, so input may leave it out.
            pluginGeneratedSerialDescriptor.addElement("stream_id", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("container_extension", true);
            pluginGeneratedSerialDescriptor.addElement("added", true);
            pluginGeneratedSerialDescriptor.addElement("category_id", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Array positions follow the descriptor indices. Position 4 uses CategoryIdSerializer
            // to match serialize and deserialize.
            KSerializer streamIdSerializer = FlowRunner.nullable(IntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{streamIdSerializer, FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer), FlowRunner.nullable(CategoryIdSerializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to supply.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, XtreamMovieData xtreamMovieData) {
            String categoryId = xtreamMovieData.categoryId;
            String added = xtreamMovieData.added;
            String containerExtension = xtreamMovieData.containerExtension;
            String name = xtreamMovieData.name;
            Integer streamId = xtreamMovieData.streamId;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // A null field is skipped unless the encoder asks for default values, in which case
            // null is written. An omitted field reads back as null, so both paths decode to the
            // same object.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || streamId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, streamId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || name != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, name);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || containerExtension != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, containerExtension);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || added != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, added);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || categoryId != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, CategoryIdSerializer.INSTANCE, categoryId);
            }
            // Closes the structure opened by beginStructure. The encoder needs the pair to finish
            // the object.
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface method. An argument of another type fails the cast
            // with ClassCastException.
            serialize(encoder, (XtreamMovieData) obj);
        }

        @Override
        public final XtreamMovieData deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Bit n is set once index n has been read. Keys never seen leave their bit clear, and
            // the constructor stores null for them.
            int mask = 0;
            Integer streamId = null;
            String name = null;
            String containerExtension = null;
            String added = null;
            String categoryId = null;
            boolean reading = true;
            while (reading) {
                // The decoder returns -1 when no elements remain, which ends the loop.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current value is passed as the old value. If a key repeats, the last
                        // decoded value is kept and the bit stays set.
                        streamId = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, streamId);
                        mask |= 1;
                        break;
                    case 1:
                        name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, name);
                        mask |= 2;
                        break;
                    case 2:
                        containerExtension = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, containerExtension);
                        mask |= 4;
                        break;
                    case 3:
                        added = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, added);
                        mask |= 8;
                        break;
                    case 4:
                        categoryId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, CategoryIdSerializer.INSTANCE, categoryId);
                        mask |= 16;
                        break;
                    default:
                        // Any index outside 0 to 4 goes to Checks.throwUnknownField. The method
                        // returns null if that call returns.
                        Checks.throwUnknownField(index);
                        return null;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // A key that was absent and a key that was present with null both yield a null field.
            return new XtreamMovieData(mask, streamId, name, containerExtension, added, categoryId);
        }
    }

    public static final XtreamMovieDataCompanion Companion = new XtreamMovieDataCompanion();
}
