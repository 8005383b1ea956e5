/*
 * Adapts an Android ViewConfiguration to ViewConfigurationSource. Touch slop and maximum fling
 * velocity come from the wrapped instance's scaled getters. The timeouts come from
 * ViewConfiguration's static getters. Scroll factors use API 34 calls when they are available. The
 * minimum touch target is a fixed 48×48 packed by SizeUtils.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class ViewConfigurationCompat implements ViewConfigurationSource {
    public final ViewConfiguration viewConfiguration;

    @Override
    public final long getMinimumTouchTargetSize() {
        return SizeUtils.pack(48.0f, 48.0f);
    }

    public ViewConfigurationCompat(ViewConfiguration viewConfiguration2) {
        this.viewConfiguration = viewConfiguration2;
    }

    @Override
    public final long getDoubleTapTimeout() {
        // Static getters are used, so both timeouts are the same for every instance whatever it
        // wraps.
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public final long getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public final float getTouchSlop() {
        return this.viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public final float getMaxFlingVelocity() {
        return this.viewConfiguration.getScaledMaximumFlingVelocity();
    }

    @Override
    public final float getScrollFactorHorizontal() {
        // Below API 34 fixed fallbacks are used: 2 horizontally here, 16 vertically below.
        if (Build.VERSION.SDK_INT >= 34) {
            return ViewConfigurationApi34.INSTANCE.scrollFactorHorizontal(this.viewConfiguration);
        }
        return 2.0f;
    }

    @Override
    public final float getScrollFactorVertical() {
        if (Build.VERSION.SDK_INT >= 34) {
            return ViewConfigurationApi34.INSTANCE.scrollFactorVertical(this.viewConfiguration);
        }
        return 16.0f;
    }
}
