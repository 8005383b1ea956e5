/*
 * Animates between two ARGB colour ints for the Android animation framework, returning the colour
 * a fraction f of the way from the start colour to the end colour.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluator implements TypeEvaluator {
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    // Interpolates colour channels in linear space (gamma 2.2), alpha directly.
    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        // obj is the start colour and obj2 the end colour; both must be Integer values.
        int startAlpha = (((Integer) obj).intValue() >> 24) & 255;
        float startA = startAlpha / 255.0f;
        int startRed = (((Integer) obj).intValue() >> 16) & 255;
        float startR = startRed / 255.0f;
        float startRLinear = (float) Math.pow(startR, 2.2d);
        int startGreen = (((Integer) obj).intValue() >> 8) & 255;
        float startG = startGreen / 255.0f;
        float startGLinear = (float) Math.pow(startG, 2.2d);
        int startBlue = ((Integer) obj).intValue() & 255;
        float startB = startBlue / 255.0f;
        float startBLinear = (float) Math.pow(startB, 2.2d);
        int endAlpha = (((Integer) obj2).intValue() >> 24) & 255;
        float endA = endAlpha / 255.0f;
        int endRed = (((Integer) obj2).intValue() >> 16) & 255;
        float endR = endRed / 255.0f;
        float endRLinear = (float) Math.pow(endR, 2.2d);
        int endGreen = (((Integer) obj2).intValue() >> 8) & 255;
        float endG = endGreen / 255.0f;
        float endGLinear = (float) Math.pow(endG, 2.2d);
        int endBlue = ((Integer) obj2).intValue() & 255;
        float endB = endBlue / 255.0f;
        float endBLinear = (float) Math.pow(endB, 2.2d);
        // Each blended channel is raised to 1/2.2 to return to the stored encoding, scaled to
        // 0..255, rounded and packed as alpha<<24 | red<<16 | green<<8 | blue. Blending black and
        // white at f = 0.5 gives 0.5 in linear terms, and 0.5^(1/2.2) ≈ 0.73, so each channel
        // becomes 186 rather than 128.
        return Integer.valueOf((Math.round(255.0f * ((float) Math.pow(startRLinear + ((endRLinear - startRLinear) * f), 0.45454545454545453d))) << 16) | (Math.round(((((endA - startA) * f) + startA) * 255.0f)) << 24) | (Math.round(255.0f * ((float) Math.pow(startGLinear + ((endGLinear - startGLinear) * f), 0.45454545454545453d))) << 8) | Math.round(255.0f * ((float) Math.pow(startBLinear + ((endBLinear - startBLinear) * f), 0.45454545454545453d))));
    }
}
