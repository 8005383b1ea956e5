/*
 * Wraps an element serial descriptor and reports that descriptor's serial name with "Array"
 * appended, leaving everything else to the base descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArraySerialDescriptor extends AbstractDescriptor {
    public final String arrayName;

    public ArraySerialDescriptor(SerialDescriptor descriptor) {
        super(descriptor);
        descriptor.getClass();
        arrayName = descriptor.getSerialName() + "Array";
    }

    @Override
    public final String getSerialName() {
        return arrayName;
    }
}
