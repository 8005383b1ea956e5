package unnamed;

import android.view.ViewGroup;

/**
 * The layout parameters ComponentActivity.setContent (activity-compose) gives the compose host it
 * adds as the activity's content view: wrap content both ways.
 */
public final class ContentLayout {
    private ContentLayout() {
    }

    public static final ViewGroup.LayoutParams params =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
