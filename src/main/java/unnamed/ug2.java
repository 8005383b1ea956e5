/*
 * Reports a network type to its wg2 on each display-info change: 10 when the override type is 3, 4
 * or 5, otherwise 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class ug2 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final wg2 a;
    public ug2(wg2 a) {
        this.a = a;
    }
    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int overrideNetworkType = info.getOverrideNetworkType();
        // Override types 3 to 5 are the NR (5G) display overrides.
        boolean isNrOverride = (overrideNetworkType == 3)
                || (overrideNetworkType == 4)
                || (overrideNetworkType == 5);
        // An override of 4 gives 10; 0 or 1 gives 5.
        int networkType = isNrOverride ? 10 : 5;
        a.c(networkType);
    }
}
