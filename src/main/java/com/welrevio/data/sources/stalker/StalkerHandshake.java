/*
 * Holds a Stalker handshake record with token and random strings, both optional and nullable, and
 * converts it through kotlinx.serialization. $serializer.deserialize loops over element indices
 * until the end marker, setting seenMask bit 1 for token and bit 2 for random. The constructor
 * nulls any field whose bit stayed clear. serialize writes each field only when it is non-null or
 * the encoder asks for defaults, so a skipped null field decodes back as null. The static
 * serializer() returns the shared $serializer.INSTANCE.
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
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class StalkerHandshake {
    public static final StalkerHandshakeCompanion Companion = new StalkerHandshakeCompanion();

    /** The serializer, as the Kotlin callers ask for it: StalkerHandshake.serializer(). */
    public static KSerializer<StalkerHandshake> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * This field is null both when it is absent from the input and when it is given as null;
     * decoding does not distinguish the two.
     */
    public final String token;
    public final String random;

    // Deserialization constructor; seenMask flags the fields present in the input.
    public StalkerHandshake(String token, String random, int seenMask) {
        // No field is required. Mask 0, from an empty structure, builds a handshake with both
        // fields null.
        if ((seenMask & 1) == 0) {
            this.token = null;
        } else {
            this.token = token;
        }
        if ((seenMask & 2) == 0) {
            this.random = null;
            return;
        }
        this.random = random;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StalkerHandshake)) {
            return false;
        }
        StalkerHandshake handshake = (StalkerHandshake) o;
        if (!ObjectEquality.areEqual(token, handshake.token)) {
            return false;
        }
        if (!ObjectEquality.areEqual(random, handshake.random)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String token = this.token;
        // The hash is token's hash times 31 plus random's hash, with nulls counting as 0. For
        // example, hashes 2 and 3 give 65.
        int result = (token == null ? 0 : token.hashCode()) * 31;
        String random = this.random;
        return result + (random != null ? random.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "StalkerHandshake(token=" + token + ", random=" + random + ")";
    }

    @GeneratedApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Indices 0 and 1 are token and random, both optional, so missing elements never
            // throw.
            PluginGeneratedSerialDescriptor generatedDescriptor =
                    new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.stalker.StalkerHandshake", INSTANCE, 2);
            generatedDescriptor.addElement("token", true);
            generatedDescriptor.addElement("random", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both entries are the nullable wrapping of one StringSerializer, in descriptor order.
            return new KSerializer[]{FlowRunner.nullable(stringSerializer), FlowRunner.nullable(stringSerializer)};
        }

        @Override
        public final StalkerHandshake deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int readMore = 1;
            int seenMask = 0;
            String token = null;
            String random = null;
            while (readMore != 0) {
                // -1 (DECODE_DONE) stops reading. Indices 0 and 1 fill the fields; anything else
                // goes to throwUnknownField.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            // Passes the current random as the previous value. A repeated key
                            // overwrites it and sets bit 2 again.
                            random = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, random);
                            seenMask |= 2;
                            continue;
                        }
                        Checks.throwUnknownField(index);
                        return null;
                    }
                    token = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, token);
                    seenMask |= 1;
                    continue;
                }
                readMore = 0;
            }
            composite.endStructure(descriptor);
            // For example, input with only random gives mask 2 and a null token.
            return new StalkerHandshake(token, random, seenMask);
        }

        public final void serialize(Encoder encoder, StalkerHandshake handshake) {
            // The values are read before beginStructure, but the output order still follows
            // indices 0 then 1.
            String random = handshake.random;
            String token = handshake.token;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // A null token is left out unless shouldEncodeElementDefault asks for index 0; random
            // follows the same rule.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || token != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, token);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || random != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, random);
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
            serialize(encoder, (StalkerHandshake) o);
        }

        /**
         * The constructor is private, so INSTANCE stays the only instance.
         */
        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
