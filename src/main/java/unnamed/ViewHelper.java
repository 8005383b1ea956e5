/*
 * Stateless singleton whose resetView hands the view to ViewUtils.resetState.
 */
package unnamed;

import android.view.View;

public final class ViewHelper {

    public final void resetView(View view) {
        ViewUtils.resetState(view);
    }

    public static final ViewHelper INSTANCE = new ViewHelper();

}
