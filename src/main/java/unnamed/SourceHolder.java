/*
 * Holds a single CipherEngine passed in at construction.
 */
package unnamed;

public final class SourceHolder {
   public final CipherEngine source;

   public SourceHolder(CipherEngine source) {
      this.source = source;
   }
}
