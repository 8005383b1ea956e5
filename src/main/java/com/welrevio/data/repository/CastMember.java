/*
 * Holds one cast entry, with a required name and an optional character, and converts it through
 * kotlinx.serialization. $serializer.deserialize reads elements by index until the decoder signals
 * the end. For each field it reads, it ORs a bit into seenMask (1 for name, 2 for character), then
 * passes the mask to the three-argument constructor, which throws when name was never read.
 * serialize always writes name and writes character only when it is non-null or the encoder wants
 * defaults. The static serializer() and CastMemberCompanion both hand out the same
 * $serializer.INSTANCE.
 */
package com.welrevio.data.repository;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CastMember {
    public static final CastMemberCompanion Companion = new CastMemberCompanion();

    /** The serializer, as the Kotlin callers ask for it: CastMember.serializer(). */
    public static KSerializer<CastMember> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * hashCode calls name.hashCode() with no null check, so the two-argument constructor must be
     * given a non-null name.
     */
    public final String name;
    public final String character;

    // Deserialization constructor; seenMask flags the fields present in the input.
    public CastMember(String name, String character, int seenMask) {
        // Bit 1 is required. Input holding only character gives seenMask 2, and
        // throwMissingFieldException then reports bit 1 as missing against the descriptor.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        // Character is optional, so when bit 2 is clear the field is null whatever value was
        // passed in.
        if ((seenMask & 2) == 0) {
            this.character = null;
            return;
        }
        this.character = character;
    }

    public CastMember(String name, String character) {
        this.name = name;
        this.character = character;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CastMember)) {
            return false;
        }
        CastMember member = (CastMember) o;
        if (!ObjectEquality.areEqual(name, member.name)) {
            return false;
        }
        if (!ObjectEquality.areEqual(character, member.character)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is name's hash times 31 plus character's hash, with a null character adding 0.
        // For example, hashes 5 and 7 give 5*31+7 = 162.
        int result = name.hashCode() * 31;
        String character = this.character;
        return result + (character == null ? 0 : character.hashCode());
    }

    @Override
    public final String toString() {
        return "CastMember(name=" + name + ", character=" + character + ")";
    }

    @GeneratedApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element order fixes the indices that deserialize and serialize use: name is index 0
            // and required (false), character is index 1 and optional (true).
            PluginGeneratedSerialDescriptor generatedDescriptor =
                    new PluginGeneratedSerialDescriptor("com.welrevio.data.repository.CastMember", INSTANCE, 2);
            generatedDescriptor.addElement("name", false);
            generatedDescriptor.addElement("character", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries follow the descriptor indices. Only character's serializer goes through
            // FlowRunner.nullable, matching its nullable field.
            return new KSerializer[]{stringSerializer, FlowRunner.nullable(stringSerializer)};
        }

        @Override
        public final CastMember deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int readMore = 1;
            int seenMask = 0;
            String name = null;
            String character = null;
            while (readMore != 0) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Indices 0 and 1 are the
                // known fields; any other index goes to throwUnknownField.
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            // A repeated character element overwrites the earlier value, which is
                            // passed in as the previous one, and sets bit 2 again.
                            character = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, character);
                            seenMask |= 2;
                            continue;
                        }
                        Checks.throwUnknownField(index);
                        return null;
                    }
                    name = composite.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    continue;
                }
                readMore = 0;
            }
            composite.endStructure(descriptor);
            // For example, input with only a name gives mask 1 and a null character, while mask 0
            // or 2 fails in the constructor.
            return new CastMember(name, character, seenMask);
        }

        public final void serialize(Encoder encoder, CastMember member) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            String name = member.name;
            String character = member.character;
            CompositeEncoder structureEncoder = (CompositeEncoder) composite;
            structureEncoder.encodeStringElement(descriptor, 0, name);
            // A null character is skipped unless shouldEncodeElementDefault asks for optional
            // elements. Decoding that output takes the cleared-bit branch and still yields null.
            if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || character != null) {
                structureEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, character);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // There are no type parameters, so there are no parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (CastMember) o);
        }

        private $serializer() {}

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
