/*
 * Holds eight nullable user fields, strings and integers, and converts them to and from
 * kotlinx.serialization formats through the nested $serializer. Deserialize collects each element
 * into a local and ORs one bit per element into a presence mask. It then hands the mask and the
 * values to the constructor, which nulls every field whose bit is clear. Serialize writes each
 * non-null field, and null fields only when the format asks for defaults. It uses the same index
 * order, 0 to 7, as the descriptor built in the static block.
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
import kotlinx.serialization.internal.IntSerializer;
import unnamed.ObjectEquality;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class XtreamUserInfo {

    public static final XtreamUserInfoCompanion Companion = new XtreamUserInfoCompanion();

    public final String username;

    public final String password;

    public final Integer auth;

    public final String status;

    /**
     * Kept as the raw string read under the key exp_date; nothing here parses it.
     */
    public final String expDate;

    /**
     * A string rather than a boolean, read under the key is_trial.
     */
    public final String isTrial;

    public final Integer maxConnections;

    /**
     * Serialized under the key active_cons.
     */
    public final Integer activeConnections;

    // Each bit of seen0 marks one field as present in the decoded input
    public XtreamUserInfo(int seen0, String username, String password, Integer auth, String status, String expDate, String isTrial, Integer maxConnections, Integer activeConnections) {

        // Bits 0 to 7 follow the element indices. For example, seen0 = 5 (binary 101) keeps
        // username and auth and sets the other six fields to null, whatever arguments were passed
        // for them.
        if ((seen0 & 1) == 0) {
            this.username = null;
        } else {
            this.username = username;
        }

        if ((seen0 & 1 << 1) == 0) {
            this.password = null;
        } else {
            this.password = password;
        }

        if ((seen0 & 1 << 2) == 0) {
            this.auth = null;
        } else {
            this.auth = auth;
        }

        if ((seen0 & 1 << 3) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }

        if ((seen0 & 1 << 4) == 0) {
            this.expDate = null;
        } else {
            this.expDate = expDate;
        }

        if ((seen0 & 1 << 5) == 0) {
            this.isTrial = null;
        } else {
            this.isTrial = isTrial;
        }

        if ((seen0 & 1 << 6) == 0) {
            this.maxConnections = null;
        } else {
            this.maxConnections = maxConnections;
        }

        // 128 is 1 << 7, the bit for element 7, activeConnections.
        if ((seen0 & 128) == 0) {
            this.activeConnections = null;
        } else {
            this.activeConnections = activeConnections;
        }

    }

    @Override
    public final String toString() {

        return "XtreamUserInfo(username=" + this.username + ", password=" + this.password + ", auth=" + this.auth + ", status=" + this.status + ", expDate=" + this.expDate + ", isTrial=" + this.isTrial + ", maxConnections=" + this.maxConnections + ", activeConnections=" + this.activeConnections + ')';
    }

    @Override
    public final int hashCode() {

        // Combines the fields in declaration order as ((h0*31 + h1)*31 + ...)*31 + h7, with a null
        // field counting as 0 and int overflow wrapping around. For example, if only
        // activeConnections = 5 is set, the result is 5, while username alone contributes its hash
        // multiplied by 31 to the seventh power.
        String text = this.username;
        int last = 0;
        int result = (text == null ? 0 : text.hashCode()) * 31;
        text = this.password;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        Integer number = this.auth;
        result = (result + (number == null ? 0 : number.hashCode())) * 31;
        text = this.status;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.expDate;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.isTrial;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        number = this.maxConnections;
        result = (result + (number == null ? 0 : number.hashCode())) * 31;
        number = this.activeConnections;
        if (number != null) {
            last = number.hashCode();
        }

        return result + last;
    }

    @Override
    public final boolean equals(Object other) {

        // Identity returns true at once. Otherwise the other object must be an XtreamUserInfo
        // whose eight fields all match pairwise through ObjectEquality.areEqual, which covers the
        // same fields that hashCode uses.
        if (this != other) {
            if (other instanceof XtreamUserInfo) {
                XtreamUserInfo that = (XtreamUserInfo) other;
                if (ObjectEquality.areEqual(this.username, that.username) && ObjectEquality.areEqual(this.password, that.password) && ObjectEquality.areEqual(this.auth, that.auth) && ObjectEquality.areEqual(this.status, that.status) && ObjectEquality.areEqual(this.expDate, that.expDate) && ObjectEquality.areEqual(this.isTrial, that.isTrial) && ObjectEquality.areEqual(this.maxConnections, that.maxConnections) && ObjectEquality.areEqual(this.activeConnections, that.activeConnections)) {

                    return true;
                }
            }


            return false;
        } else {
            return true;
        }

    }


    @GeneratedSerializerMarker
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // The array order must follow element indices 0 to 7: two strings, an int, three
            // strings, then two ints, each wrapped by FlowRunner.nullable to match the nullable
            // fields.
            StringSerializer string = StringSerializer.INSTANCE;
            KSerializer usernameSerializer = FlowRunner.nullable(string);
            KSerializer passwordSerializer = FlowRunner.nullable(string);
            IntSerializer integer = IntSerializer.INSTANCE;
            return new KSerializer[]{usernameSerializer, passwordSerializer, FlowRunner.nullable(integer), FlowRunner.nullable(string), FlowRunner.nullable(string), FlowRunner.nullable(string), FlowRunner.nullable(integer), FlowRunner.nullable(integer)};
        }

        @Override
        public final XtreamUserInfo deserialize(Decoder decoder) {

            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            String username = null;
            String password = null;
            Integer auth = null;
            String status = null;
            String expDate = null;
            String isTrial = null;
            Integer maxConnections = null;
            Integer activeConnections = null;

            // The loop exits only by returning. When decodeElementIndex returns -1, endStructure
            // runs and the object is built; an index outside 0 to 7 goes to Checks.unknownIndex.
            while(true) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        input.endStructure(descriptor);
                        return new XtreamUserInfo(seen, username, password, auth, status, expDate, isTrial, maxConnections, activeConnections);
                    case 0:
                        // Each case passes the value read so far as the previous value. A key
                        // present with an explicit null still sets its bit, so the field is null
                        // in that case just as it is when the key is absent.
                        username = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, username);
                        // The masks are 1, 2, 4 and so on up to 128, the same ones the constructor
                        // tests. For example, input carrying only username and status leaves seen
                        // = 1 | 8 = 9.
                        seen |= 1;
                        break;
                    case 1:
                        password = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, password);
                        seen |= 2;
                        break;
                    case 2:
                        auth = (Integer) input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, auth);
                        seen |= 4;
                        break;
                    case 3:
                        status = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, status);
                        seen |= 8;
                        break;
                    case 4:
                        expDate = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, expDate);
                        seen |= 16;
                        break;
                    case 5:
                        isTrial = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, isTrial);
                        seen |= 32;
                        break;
                    case 6:
                        maxConnections = (Integer) input.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, maxConnections);
                        seen |= 64;
                        break;
                    case 7:
                        activeConnections = (Integer) input.decodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, activeConnections);
                        seen |= 128;
                        break;
                    default:
                        Checks.unknownIndex(index);
                        return null;
                }
            }
        }

        public final void serialize(Encoder encoder, XtreamUserInfo value) {

            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);

            // Null is each field's default, so a null field is written only when
            // shouldEncodeElementDefault reports that the format wants defaults, and non-null
            // values are always written. Keys that are skipped decode back to null, so a round
            // trip keeps every value.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.username != null) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.username);
            }

            if (output.shouldEncodeElementDefault(descriptor, 1) || value.password != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.password);
            }

            if (output.shouldEncodeElementDefault(descriptor, 2) || value.auth != null) {
                output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, value.auth);
            }

            if (output.shouldEncodeElementDefault(descriptor, 3) || value.status != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.status);
            }

            if (output.shouldEncodeElementDefault(descriptor, 4) || value.expDate != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.expDate);
            }

            if (output.shouldEncodeElementDefault(descriptor, 5) || value.isTrial != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.isTrial);
            }

            if (output.shouldEncodeElementDefault(descriptor, 6) || value.maxConnections != null) {
                output.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, value.maxConnections);
            }

            if (output.shouldEncodeElementDefault(descriptor, 7) || value.activeConnections != null) {
                output.encodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, value.activeConnections);
            }

            // endStructure closes the structure opened by beginStructure and comes after all eight
            // elements.
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed one. A value of any other class
            // fails the cast with a ClassCastException.
            serialize(encoder, (XtreamUserInfo) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {

            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {

            return descriptor;
        }

        private $serializer() {
        }

        static {
            XtreamUserInfo.$serializer instance = new XtreamUserInfo.$serializer();
            INSTANCE = instance;
            // The descriptor is given this instance and declares 8 elements, one for each
            // constructor field.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.welrevio.data.sources.xtream.XtreamUserInfo", instance, 8);
            // The element names are the keys in the serialized form, and the order of these calls
            // fixes indices 0 to 7. Four keys differ from the field names (exp_date, is_trial,
            // max_connections, active_cons). Reordering these calls would misalign them with the
            // indices in childSerializers, deserialize and serialize. Each element is marked
            // optional, so input may omit any key.
            pluginDescriptor.addElement("username", true);
            pluginDescriptor.addElement("password", true);
            pluginDescriptor.addElement("auth", true);
            pluginDescriptor.addElement("status", true);
            pluginDescriptor.addElement("exp_date", true);
            pluginDescriptor.addElement("is_trial", true);
            pluginDescriptor.addElement("max_connections", true);
            pluginDescriptor.addElement("active_cons", true);
            descriptor = pluginDescriptor;
        }

    }

}
