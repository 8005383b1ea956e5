/*
 * Callable reference to System.currentTimeMillis, described with arity 0, owner System and JVM
 * signature ()J; a() calls it and returns the boxed long.
 */
package unnamed;

public final class CurrentTimeMillisRef extends xa1 implements la1 {
   /**
    * One shared instance; the constructor only forwards its arguments to xa1.
    */
   public static final CurrentTimeMillisRef CURRENT_TIME_MILLIS = new CurrentTimeMillisRef(
      0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0
   );

   public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object a() {
      return System.currentTimeMillis();
   }
}
