/*
 * Holds a Stalker link record with an optional cmd string and an optional boxed Integer id, and
 * converts it through kotlinx.serialization. $serializer.deserialize reads elements by index until
 * the end marker, setting seenMask bit 1 for cmd and bit 2 for id. It then hands the mask to the
 * constructor, which nulls any field whose bit is clear. serialize writes each field only when it
 * is non-null or the encoder asks for defaults. id goes through a nullable IntSerializer, so a
 * missing id stays null rather than becoming 0.
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.FlowRunner;
import unnamed.GeneratedApi;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class StalkerLink {
    public static final StalkerLinkCompanion Companion = new StalkerLinkCompanion();

    /** The serializer, as the Kotlin callers ask for it: StalkerLink.serializer(). */
    public static KSerializer<StalkerLink> serializer() {
        return $serializer.INSTANCE;
    }

    public final String cmd;
    /**
     * The id is boxed so that absence is null and distinct from 0. An id element of 0 yields 0,
     * while no id element yields null.
     */
    public final Integer id;

    // Deserialization constructor; seenMask flags the fields present in the input.
    public StalkerLink(int seenMask, String cmd, Integer id) {
        if ((seenMask & 1) == 0) {
            this.cmd = null;
        } else {
            this.cmd = cmd;
        }
        if ((seenMask & 2) == 0) {
            this.id = null;
            return;
        }
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StalkerLink)) {
            return false;
        }
        StalkerLink link = (StalkerLink) o;
        if (!ObjectEquality.areEqual(cmd, link.cmd)) {
            return false;
        }
        if (!ObjectEquality.areEqual(id, link.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String cmd = this.cmd;
        // The hash is cmd's hash times 31 plus id's hash, with nulls counting as 0.
        // Integer.hashCode is the value itself, so a null cmd and an id of 4 give 4.
        int result = (cmd == null ? 0 : cmd.hashCode()) * 31;
        Integer id = this.id;
        return result + (id != null ? id.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "StalkerLink(cmd=" + cmd + ", id=" + id + ")";
    }

    @GeneratedApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Indices 0 and 1 are cmd and id, both optional, so no element is required.
            PluginGeneratedSerialDescriptor generatedDescriptor =
                    new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.stalker.StalkerLink", INSTANCE, 2);
            generatedDescriptor.addElement("cmd", true);
            generatedDescriptor.addElement("id", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries follow descriptor order: a nullable String for cmd and a nullable Int for
            // id.
            return new KSerializer[]{FlowRunner.nullable(StringSerializer.INSTANCE), FlowRunner.nullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final StalkerLink deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int readMore = 1;
            int seenMask = 0;
            String cmd = null;
            Integer id = null;
            while (readMore != 0) {
                // -1 (DECODE_DONE) ends the loop. Indices 0 and 1 decode fields; anything else
                // goes to throwUnknownField.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            // Passes the current id as the previous value, so a repeated key
                            // overwrites it and sets bit 2 again.
                            id = (Integer) composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, id);
                            seenMask |= 2;
                            continue;
                        }
                        Checks.throwUnknownField(index);
                        return null;
                    }
                    cmd = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, cmd);
                    seenMask |= 1;
                    continue;
                }
                readMore = 0;
            }
            composite.endStructure(descriptor);
            // For example, input with only cmd gives mask 1 and a null id.
            return new StalkerLink(seenMask, cmd, id);
        }

        public final void serialize(Encoder encoder, StalkerLink link) {
            // The values are read before beginStructure, but the output follows the indices: cmd,
            // then id.
            Integer id = link.id;
            String cmd = link.cmd;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // A null cmd is omitted unless the encoder asks for index 0's default; id below
            // follows the same rule.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || cmd != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, cmd);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || id != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, id);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, hence the empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (StalkerLink) o);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
