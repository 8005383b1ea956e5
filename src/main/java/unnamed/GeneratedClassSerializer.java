// Stands for kotlinx.serialization's GeneratedSerializer, which the hand-written $serializer classes implement.
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

public interface GeneratedClassSerializer<T> extends GeneratedSerializer<T> {
}
