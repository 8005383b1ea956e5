/*
 * Empty Serializable type with one shared INSTANCE; with no readResolve, deserializing it yields a
 * separate object.
 */
package unnamed;

import java.io.Serializable;

public final class SingletonSerializable implements Serializable {
   public static final SingletonSerializable INSTANCE = new SingletonSerializable();
}
