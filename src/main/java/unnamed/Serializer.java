// Marks a hand-written $serializer class; stands for the Kotlin plugin's synthetic-declaration marker (@Deprecated(level = HIDDEN)), which Java cannot write.
package unnamed;

public @interface Serializer {
}
