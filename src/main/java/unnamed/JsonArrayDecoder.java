/*
 * Decodes a JSON array one element at a time. decodeElementIndex hands out positions 0 to size - 1
 * in turn, getElementName turns a position into its decimal string, and decodeElement parses that
 * string back to fetch the element.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonArrayDecoder extends JsonTreeDecoderBase {
    public final JsonArray array;
    public final int size;
    public int index;

    public JsonArrayDecoder(JsonCodec json, JsonArray value) {
        super(json, null);
        this.array = value;
        this.size = value.content.size();
        this.index = -1;
    }

    @Override
    public final JsonElement decodeElement(String tag) {
        return (JsonElement) this.array.content.get(Integer.parseInt(tag));
    }

    @Override
    public final String getElementName(SerialDescriptor descriptor, int index) {
        return String.valueOf(index);
    }

    @Override
    public final JsonElement currentJsonElement() {
        return this.array;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        int current = this.index;
        // The walk starts at -1, so a three-element array yields 0, 1, 2 and then -1 (DECODE_DONE
        // in kotlinx serialization); an empty array ends at once.
        if (current >= this.size - 1) {
            return -1;
        }
        int next = current + 1;
        this.index = next;
        return next;
    }
}
