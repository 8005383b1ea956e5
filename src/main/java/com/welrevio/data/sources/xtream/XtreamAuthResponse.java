/*
 * Models a reply with two optional parts, keyed "user_info" and "server_info", and converts it to
 * and from a kotlinx.serialization format. The nested $serializer singleton owns one descriptor
 * that lists both keys. deserialize reads the keys in whatever order the decoder reports them,
 * sets one bit for each key it sees, and passes that mask to the three-argument constructor, which
 * keeps a value only if its bit is set. serialize writes a part when it is non-null or when the
 * format asks for defaults, so absent parts stay absent on a round trip unless defaults are
 * requested.
 */
package com.welrevio.data.sources.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import unnamed.Checks;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.gr;
import unnamed.ib1;
import unnamed.po0;
import unnamed.wo1;
import unnamed.xx2;
import unnamed.yk2;

@Serializable
public final class XtreamAuthResponse {
    public final XtreamUserInfo userInfo;
    public final XtreamServerInfo serverInfo;
    public static final XtreamAuthResponseCompanion Companion = new XtreamAuthResponseCompanion();

    /** The serializer, as the Kotlin callers ask for it: XtreamAuthResponse.serializer(). */
    public static KSerializer<XtreamAuthResponse> serializer() {
        // Returns the single shared $serializer INSTANCE, so every caller works with the same
        // static descriptor.
        return $serializer.INSTANCE;
    }
    
    /**
     * Gives the same state as decoding an empty object: with mask 0 both fields end up null.
     */
    public XtreamAuthResponse() {
        super();
        this.userInfo = null;
        this.serverInfo = null;
    }
    
    /**
     * Used by the serializer; each bit of {@code seenMask} marks a field that was present in the input.
     */
    public XtreamAuthResponse(int seenMask, XtreamUserInfo userInfo, XtreamServerInfo serverInfo) {
        super();
        // Bit 1 guards userInfo and bit 2 guards serverInfo. For input that holds only server_info
        // the mask is 2, and 2 & 1 is 0, so userInfo is null whatever argument was passed.
        this.userInfo = (seenMask & 1) == 0 ? null : userInfo;
        this.serverInfo = (seenMask & 2) == 0 ? null : serverInfo;
    }
    
    @Override
    public final java.lang.String toString() {
        return "XtreamAuthResponse(userInfo=" + userInfo + ", serverInfo=" + serverInfo + ")";
    }
    
    @Override
    public final int hashCode() {
        // A null part hashes as 0; with both parts null the result is 0 * 31 + 0 = 0.
        int result = userInfo == null ? 0 : userInfo.hashCode();
        result = result * 31 + (serverInfo == null ? 0 : serverInfo.hashCode());
        return result;
    }
    
    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof XtreamAuthResponse)) {
            return false;
        }
        XtreamAuthResponse response = (XtreamAuthResponse) other;
        if (!wo1.m(userInfo, response.userInfo)) {
            return false;
        }
        if (!wo1.m(serverInfo, response.serverInfo)) {
            return false;
        }
        return true;
    }
    
    @po0
    public static final class $serializer implements ib1 {
        public static final com.welrevio.data.sources.xtream.XtreamAuthResponse.$serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        
        static {
            // The count 2 given here matches the two names below and the indices 0 and 1 that the
            // switch and serialize use.
            xx2 serialDescriptor = new xx2("com.welrevio.data.sources.xtream.XtreamAuthResponse", INSTANCE, 2);
            serialDescriptor.l("user_info", true);
            serialDescriptor.l("server_info", true);
            descriptor = serialDescriptor;
        }
        
        @Override
        public final kotlinx.serialization.KSerializer<?>[] childSerializers() {
            // Entries are in index order, user info then server info, and name the same serializer
            // instances that deserialize and serialize pass for those indices.
            return new KSerializer[]{gr.F(XtreamUserInfo.$serializer.INSTANCE),
                    gr.F(XtreamServerInfo.$serializer.INSTANCE)};
        }
        
        @Override
        public final com.welrevio.data.sources.xtream.XtreamAuthResponse deserialize(
        kotlinx.serialization.encoding.Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seenMask = 0;
            XtreamUserInfo userInfo = null;
            XtreamServerInfo serverInfo = null;
            // decodeElementIndex yields -1 once the structure has no more elements, which ends the
            // loop. A key repeated in the input sets the same bit again, and the local takes the
            // newest decoded value, which the next call receives as its previous value.
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        userInfo = (XtreamUserInfo) composite.decodeNullableSerializableElement(descriptor, 0, XtreamUserInfo.$serializer.INSTANCE,
                                userInfo);
                        seenMask |= 1;
                        break;
                    case 1:
                        serverInfo = (XtreamServerInfo) composite.decodeNullableSerializableElement(descriptor, 1,
                                XtreamServerInfo.$serializer.INSTANCE, serverInfo);
                        seenMask |= 2;
                        break;
                    default:
                        // An index other than 0 or 1 goes to Checks.unknownField, and the method
                        // then returns null instead of a response.
                        Checks.unknownField(index);
                        return null;
                }
            }
            // endStructure closes the structure opened above before the response is built from the
            // collected locals.
            composite.endStructure(descriptor);
            return new XtreamAuthResponse(seenMask, userInfo, serverInfo);
        }
        
        public final void serialize(
        kotlinx.serialization.encoding.Encoder encoder,
        com.welrevio.data.sources.xtream.XtreamAuthResponse value) {
            XtreamServerInfo serverInfo = value.serverInfo;
            XtreamUserInfo userInfo = value.userInfo;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Null fields are written only when the format asks for default values.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || userInfo != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, XtreamUserInfo.$serializer.INSTANCE, userInfo);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || serverInfo != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, XtreamServerInfo.$serializer.INSTANCE, serverInfo);
            }
            composite.endStructure(descriptor);
        }
        
        @Override
        public void serialize(kotlinx.serialization.encoding.Encoder encoder, java.lang.Object value) {
            // Bridge for the untyped interface; a value that is not an XtreamAuthResponse fails
            // the cast with ClassCastException.
            serialize(encoder, (XtreamAuthResponse) value);
        }
        
        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        @Override
        public kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
            // Returns the same yk2.G array as every serializer in these files; XtreamAuthResponse
            // has no type parameters.
            return yk2.G;
        }
        
        /**
         * Private, so INSTANCE is the only $serializer.
         */
        private $serializer() {
            super();
        }
    }
}
