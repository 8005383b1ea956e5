/*
 * Collects protobuf fields that a message does not recognize into that message's UnknownFields.
 * getUnknownFields swaps the shared default instance for a fresh mutable one before returning it.
 * parseField decodes the reader's current tag by wire type and stores each value under a rebuilt
 * tag. For groups it recurses until an end-group tag makes it return false.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldHelper {
    public static UnknownFields getUnknownFields(Object msg) {
        ProtoMessage castMsg = (ProtoMessage) msg;
        UnknownFields unknownFields = castMsg.unknownFields;
        // Replacing the shared default gives each message its own instance, so stored fields never
        // reach other messages.
        if (unknownFields == UnknownFields.DEFAULT_INSTANCE) {
            unknownFields = new UnknownFields(0, new int[8], new Object[8], true);
            castMsg.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    public static boolean parseField(Object u, ProtoReader reader) throws IOException {
        int i = reader.tag;
        ProtoInput input = (ProtoInput) reader.input;
        // The tag splits into a field number and a wire type; for example, tag 26 gives field 3
        // and wire type 2.
        int i2 = i >>> 3;
        int i3 = i & 7;
        UnknownFields fields = (UnknownFields) u;
        // Dispatch on the wire type stored in the low three bits of the tag.
        if (i3 == 0) {
            reader.requireWireType(0);
            fields.storeField(i2 << 3, Long.valueOf(input.readVarint64()));
            return true;
        } else if (i3 == 1) {
            reader.requireWireType(1);
            fields.storeField((i2 << 3) | 1, Long.valueOf(input.readFixed64()));
            return true;
        } else if (i3 == 2) {
            fields.storeField((i2 << 3) | 2, reader.readBytes());
            return true;
        } else if (i3 == 3) {
            UnknownFields group = new UnknownFields(0, new int[8], new Object[8], true);
            int i4 = (i2 << 3) | 4;
            // Nested fields are read until the input ends or a nested end-group tag stops the
            // loop; the last tag read must then be this field's end-group tag.
            while (reader.readFieldNumber() != Integer.MAX_VALUE) {
                if (!parseField(group, reader)) {
                    break;
                }
            }
            if (i4 == reader.tag) {
                group.mutable = false;
                fields.storeField((i2 << 3) | 3, group);
                return true;
            }
            throw new ProtoParseException("Protocol message end-group tag did not match expected tag.");
        } else if (i3 == 4) {
            // Wire type 4 closes a group, and false tells the enclosing loop to stop.
            return false;
        } else {
            if (i3 == 5) {
                reader.requireWireType(5);
                fields.storeField((i2 << 3) | 5, Integer.valueOf(input.readFixed32()));
                return true;
            }
            throw ProtoParseException.invalidWireType();
        }
    }
}
