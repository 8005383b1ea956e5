/*
 * Holds a Stalker genre record with id, title and alias, all optional and nullable, and converts
 * it through kotlinx.serialization. $serializer.deserialize reads elements by index until the end
 * marker, setting bit 1, 2 or 4 of seenMask as id, title or alias arrives. It then passes the mask
 * to the constructor, which nulls every field whose bit is clear. serialize writes a field only
 * when it is non-null or the encoder asks for defaults. With such an encoder, an all-null genre
 * encodes as an empty structure and decodes back equal. Only id is read and written through
 * IdSerializer; title and alias use StringSerializer.
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.CommonUtils;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Delay;
import unnamed.FlowRunner;
import unnamed.GeneratedApi;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.IdSerializer;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class StalkerGenre {
    public static final StalkerGenreCompanion Companion = new StalkerGenreCompanion();

    /** The serializer, as the Kotlin callers ask for it: StalkerGenre.serializer(). */
    public static KSerializer<StalkerGenre> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * This field is null both when the element is absent and when it is given as null; after
     * decoding, the two cases cannot be told apart.
     */
    public final String id;
    public final String title;
    public final String alias;

    // Deserialization constructor; seenMask flags the fields present in the input.
    public StalkerGenre(String id, int seenMask, String title, String alias) {
        if ((seenMask & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((seenMask & 2) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seenMask & 4) == 0) {
            this.alias = null;
            return;
        }
        this.alias = alias;
    }

    @Override
    public final String toString() {
        return Delay.concatEnd(CommonUtils.concatStart("StalkerGenre(id=", id, ", title=", title, ", alias="), alias, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StalkerGenre)) {
            return false;
        }
        StalkerGenre genre = (StalkerGenre) o;
        if (!ObjectEquality.areEqual(id, genre.id)) {
            return false;
        }
        if (!ObjectEquality.areEqual(title, genre.title)) {
            return false;
        }
        if (!ObjectEquality.areEqual(alias, genre.alias)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // This is a nested 31-multiplier hash with nulls counting as 0: ((id*31)+title)*31+alias.
        // For example, an id hash of 1 with the rest null gives 961, and all null gives 0.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String title = this.title;
        int result2 = (result + (title == null ? 0 : title.hashCode())) * 31;
        String alias = this.alias;
        return result2 + (alias != null ? alias.hashCode() : 0);
    }

    @GeneratedApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Indices 0, 1 and 2 are id, title and alias, all marked optional. This is why the
            // constructor has no missing-field check.
            PluginGeneratedSerialDescriptor generatedDescriptor =
                    new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.stalker.StalkerGenre", INSTANCE, 3);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("alias", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The order matches the descriptor. The nullable entry for id wraps IdSerializer, and
            // the other two wrap StringSerializer.
            KSerializer idSerializer = FlowRunner.nullable(IdSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{idSerializer, FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer)};
        }

        @Override
        public final StalkerGenre deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int readMore = 1;
            int seenMask = 0;
            String id = null;
            String title = null;
            String alias = null;
            while (readMore != 0) {
                // -1 (DECODE_DONE) ends the loop. Indices 0 to 2 each decode a field; anything
                // else goes to throwUnknownField.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                // Each branch passes the current value as the previous one and ORs
                                // in its bit, so a repeated key overwrites the earlier value.
                                alias = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, alias);
                                seenMask |= 4;
                                continue;
                            }
                            Checks.throwUnknownField(index);
                            return null;
                        }
                        title = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, title);
                        seenMask |= 2;
                        continue;
                    }
                    id = (String) composite.decodeNullableSerializableElement(descriptor, 0, IdSerializer.INSTANCE, id);
                    seenMask |= 1;
                    continue;
                }
                readMore = 0;
            }
            composite.endStructure(descriptor);
            // For example, input with only title and alias gives mask 6 and a null id.
            return new StalkerGenre(id, seenMask, title, alias);
        }

        public final void serialize(Encoder encoder, StalkerGenre genre) {
            // The fields are read before beginStructure. This local order does not affect the
            // output, which follows indices 0, 1, 2.
            String alias = genre.alias;
            String title = genre.title;
            String id = genre.id;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // A null id is skipped unless the encoder asks for optional elements; title and alias
            // below follow the same rule.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || id != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, IdSerializer.INSTANCE, id);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || title != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, title);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || alias != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, alias);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (StalkerGenre) o);
        }

        /**
         * The constructor is private, so INSTANCE stays the only serializer.
         */
        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
