package unnamed;

import androidx.navigation.NavHostController;

import kotlin.Unit;

/**
 * The app's navigation controller as the code calls it (NavigationAction, the list screens): the
 * NavHostController of the root's NavHost. navigate(route, options) runs the options lambda on a
 * pf2 and applies what it set to the real NavOptionsBuilder.
 */
public class Navigator {
    public final NavHostController controller;

    public Navigator(NavHostController controller) {
        this.controller = controller;
    }

    public boolean popBackStack() {
        return controller.popBackStack();
    }

    public void navigate(String route, ma1 options) {
        pf2 chosen = new pf2();
        if (options != null) {
            options.invoke(chosen);
        }
        controller.navigate(route, builder -> {
            builder.setLaunchSingleTop(chosen.b);
            builder.setRestoreState(chosen.c);
            if (chosen.route != null) {
                builder.popUpTo(chosen.route, popUpTo -> {
                    popUpTo.setInclusive(chosen.f);
                    popUpTo.setSaveState(chosen.g);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
    }

    /** navigate(route) with its defaulted options (Kotlin's $default: mask 6 leaves both defaults). */
    public static void navigate$default(Navigator navigator, String route, ma1 options, int mask) {
        navigator.navigate(route, (mask & 2) != 0 ? null : options);
    }
}
