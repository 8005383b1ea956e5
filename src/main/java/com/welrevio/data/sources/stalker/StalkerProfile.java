/*
 * Holds one profile record of four nullable fields and converts it to and from
 * kotlinx.serialization formats through the $serializer singleton. The static block fixes element
 * indexes 0 to 3 with the keys id, status, name and play_token. Serialize writes present fields in
 * that index order. Deserialize takes keys in any order and sets one mask bit per key it sees. The
 * mask constructor keeps only the fields whose bit is set. Equality, hash code and text form use
 * all four fields in declaration order.
 */
package com.welrevio.data.sources.stalker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.FlowRunner;
import unnamed.GeneratedClassSerializer;
import unnamed.GeneratedApi;
import unnamed.TextSerializer;
import unnamed.IntegerSerializer;
import unnamed.ObjectEquality;
import unnamed.GeneratedClassDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.Checks;

@Serializable
public final class StalkerProfile {
    /**
     * Unlike StalkerListItem, id here goes through TextSerializer, not IdSerializer.
     */
    public final String id;
    public final Integer status;
    public final String name;
    /**
     * Carried on the wire under the key play_token.
     */
    public final String playToken;

    /**
     * Companion.serializer() and the static serializer() return the same INSTANCE.
     */
    public static final StalkerProfileCompanion Companion = new StalkerProfileCompanion();

    /** The serializer, as the Kotlin callers ask for it: StalkerProfile.serializer(). */
    public static KSerializer<StalkerProfile> serializer() {
        return $serializer.INSTANCE;
    }

    @GeneratedApi
    public static final class $serializer implements GeneratedClassSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            // The instance exists before the descriptor that is built around it, and the count 4
            // must equal the number of addElement calls that follow.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            GeneratedClassDescriptor classDescriptor = new GeneratedClassDescriptor("com.welrevio.data.sources.stalker.StalkerProfile", serializer, 4);
            // This order sets the index for each key, and childSerializers, both serialize paths,
            // the switch cases and the mask bits must match it.
            classDescriptor.addElement("id", true);
            classDescriptor.addElement("status", true);
            classDescriptor.addElement("name", true);
            classDescriptor.addElement("play_token", true);
            descriptor = classDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One nullable serializer per index: TextSerializer for the three strings and
            // IntegerSerializer for status at index 1.
            return new KSerializer[]{
                    FlowRunner.nullable(TextSerializer.INSTANCE),
                    FlowRunner.nullable(IntegerSerializer.INSTANCE),
                    FlowRunner.nullable(TextSerializer.INSTANCE),
                    FlowRunner.nullable(TextSerializer.INSTANCE)
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, StalkerProfile self) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Each field is written if it is non-null or the encoder also wants defaults;
            // otherwise a null field is omitted, so a profile holding only status produces just
            // the status key.
            if (output.shouldEncodeElementDefault(descriptor, 0) || self.id != null) {
                output.encodeNullableSerializableElement(descriptor, 0, TextSerializer.INSTANCE, self.id);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || self.status != null) {
                output.encodeNullableSerializableElement(descriptor, 1, IntegerSerializer.INSTANCE, self.status);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || self.name != null) {
                output.encodeNullableSerializableElement(descriptor, 2, TextSerializer.INSTANCE, self.name);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || self.playToken != null) {
                output.encodeNullableSerializableElement(descriptor, 3, TextSerializer.INSTANCE, self.playToken);
            }
            // The structure is ended after all four elements.
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge; any value other than a StalkerProfile throws ClassCastException at
            // the cast.
            serialize(encoder, (StalkerProfile) value);
        }

        @Override
        public final StalkerProfile deserialize(Decoder decoder) {
            boolean loop;
            int index;
            int mask;

            SerialDescriptor descriptor = $serializer.descriptor;
            // The four locals start null, so keys that never arrive stay null.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            loop = true;
            mask = 0;
            String id = null;
            Integer status = null;
            String name = null;
            String playToken = null;

            while (loop) {
                // -1 is kotlinx's DECODE_DONE and stops the loop; each other index fills one local
                // and sets its bit.
                index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        loop = false;
                        break;
                    case 0:
                        // The previous value is passed in, and a repeated key overwrites it while
                        // setting the same bit again.
                        id = (String) input.decodeNullableSerializableElement(descriptor, 0, TextSerializer.INSTANCE, id);
                        mask |= 1;
                        break;
                    case 1:
                        status = (Integer) input.decodeNullableSerializableElement(descriptor, 1, IntegerSerializer.INSTANCE, status);
                        mask |= 2;
                        break;
                    case 2:
                        name = (String) input.decodeNullableSerializableElement(descriptor, 2, TextSerializer.INSTANCE, name);
                        mask |= 4;
                        break;
                    case 3:
                        playToken = (String) input.decodeNullableSerializableElement(descriptor, 3, TextSerializer.INSTANCE, playToken);
                        // Input with only status and play_token leaves mask at 2 | 8 = 10.
                        mask |= 8;
                        break;
                    default:
                        // Indexes outside 0 to 3 go to Checks.throwUnknownIndex; the null return
                        // is reached only if that call returns.
                        Checks.throwUnknownIndex(index);
                        return null;
                }
            }
            input.endStructure(descriptor);

            // A key sent as explicit null still sets its bit but yields a null field, so this
            // cannot be told apart from an absent key.
            return new StalkerProfile(mask, id, status, name, playToken);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // StalkerProfile has no type parameters, so this array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public final String toString() {
        // Null fields print as null, and the fields appear in declaration order.
        return "StalkerProfile(id=" + this.id + ", status=" + this.status + ", name=" + this.name + ", playToken=" + this.playToken + ")";
    }

    /**
     * Identity short-cuts to true, and null or any other type is false. Otherwise id, status, name
     * and playToken are compared in turn with ObjectEquality.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StalkerProfile)) {
            return false;
        }
        StalkerProfile stalkerProfile = (StalkerProfile) obj;
        if (!ObjectEquality.areEqual(this.id, stalkerProfile.id)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.status, stalkerProfile.status)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.name, stalkerProfile.name)) {
            return false;
        }
        return ObjectEquality.areEqual(this.playToken, stalkerProfile.playToken);
    }

    public final int hashCode() {
        // Equivalent to ((h(id)*31 + h(status))*31 + h(name))*31 + h(playToken) with 0 for null;
        // for example, only status = 1 gives 1*31*31 = 961. Int overflow wraps.
        int iHashCode = (this.id == null ? 0 : this.id.hashCode()) * 31;
        Integer num = this.status;
        int iHashCode2 = num == null ? 0 : num.hashCode();
        String str = this.name;
        int iHashCode3 = str == null ? 0 : str.hashCode();
        String str2 = this.playToken;
        return ((((iHashCode + iHashCode2) * 31) + iHashCode3) * 31) + (str2 != null ? str2.hashCode() : 0);
    }

    // Each bit of mask marks a field that was present in the decoded input.
    public StalkerProfile(int mask, String id, Integer status, String name, String playToken) {
        // Bit 1 keeps id, 2 keeps status, 4 keeps name and 8 keeps playToken; a clear bit stores
        // null regardless of the argument, so 15 keeps all four.
        if ((mask & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((mask & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        // 8 is the highest bit checked, and any higher bits in mask are ignored.
        if ((mask & 8) == 0) {
            this.playToken = null;
        } else {
            this.playToken = playToken;
        }
    }
}
