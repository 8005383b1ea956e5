package unnamed;

import com.welrevio.MainActivity;

/**
 * Hilt's generated injector of MainActivity (MainActivity_GeneratedInjector), implemented by the
 * activity component and called once, when the activity's context becomes available.
 */
public interface ActivityInjector {
    void injectMainActivity(MainActivity activity);
}
