/*
 * Fixed motion settings: an unbounded maximum, durations of 300 and 400 ms, 16 for both minimum
 * distance and padding, a velocity scale of 2 and no initial delay.
 */
package unnamed;

public final class MotionDefaults implements MotionParams {
   @Override
   public final float getMaxValue() {
      // Equals Float.MAX_VALUE, the largest finite float.
      return 3.4028235E38F;
   }

   @Override
   public final long getShortDurationMillis() {
      return 300L;
   }

   @Override
   public final long getLongDurationMillis() {
      return 400L;
   }

   @Override
   public final float getMinDistance() {
      return 16.0F;
   }

   @Override
   public final float getVelocityScale() {
      return 2.0F;
   }

   @Override
   public final float getPadding() {
      return 16.0F;
   }

   @Override
   public final long getInitialDelay() {
      return 0L;
   }
}
