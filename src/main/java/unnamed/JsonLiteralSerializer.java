/*
 * Serializes JSON literal elements by writing each one as the first primitive type its text parses
 * as. Deserializes by decoding a JSON element and accepting it only when it is a literal.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsonLiteralSerializer implements KSerializer {
    public static final PrimitiveDescriptor descriptor;

    public static final JsonLiteralSerializer INSTANCE;

    static {
        INSTANCE = new JsonLiteralSerializer();
        descriptor = SharedHelpers.primitiveDescriptor("kotlinx.serialization.json.JsonLiteral");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Boolean booleanValue;
        JsonLiteralElement literal = (JsonLiteralElement) obj;
        String str = literal.content;
        ObjectEquality.asJsonEncoder(encoder);
        // Literals flagged as strings are written as strings even when their text looks numeric.
        if (literal.isString) {
            encoder.encodeString(str);
            return;
        }
        // Each parser returns null on failure, and they are tried in order: long, then the
        // unsigned form, then double, then the exact words true and false. Text that matches none
        // of these is written as a plain string. For example, 42 becomes a long rather than a
        // double because the long parse comes first.
        Number longValue = StringBytesConverter.toLongOrNull(str);
        if (longValue != null) {
            encoder.encodeLong(longValue.longValue());
            return;
        }

        UnsignedLong unsignedValue = ProfileUiComponents.parseLongOrNull(str);
        if (unsignedValue != null) {
            long rawValue = unsignedValue.value;

            // The unsigned value is written through an inline encoder for the unsigned-long
            // descriptor, passing its raw long bits.
            encoder.encodeInline(UnsignedLongSerializer.descriptor).encodeLong(rawValue);
            return;
        }
        Number doubleValue = DoubleParsing.toDoubleOrNull(str);
        if (doubleValue != null) {
            encoder.encodeDouble(doubleValue.doubleValue());
            return;
        }
        if (str.equals("true")) {
            booleanValue = Boolean.TRUE;
        } else if (str.equals("false")) {
            booleanValue = Boolean.FALSE;
        } else {
            booleanValue = null;
        }
        if (booleanValue != null) {
            encoder.encodeBoolean(booleanValue);
        } else {
            encoder.encodeString(str);
        }
    }

    public JsonLiteralSerializer() {
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonNode node = ObjectEquality.asJsonDecoder(decoder).decodeJsonElement();
        if (node instanceof JsonLiteralElement) {
            return (JsonLiteralElement) node;
        }
        // Any other element is rejected with a decoding exception at offset -1 whose message names
        // the element's class.
        String message = "Unexpected JSON element, expected JsonLiteral, had " +
        ClassReflection.kotlinClass(node.getClass());

        throw JsonErrors.decodingException(-1, node.toString(), message);
    }
}
