package unnamed;

import android.app.Application;

/**
 * The generated base of the application (Hilt_UpIpApplication). The application has no injected
 * fields and keeps its own graph holder, so nothing is injected here.
 */
public abstract class BaseApplication extends Application {
}
