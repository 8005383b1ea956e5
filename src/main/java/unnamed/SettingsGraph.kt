// The settings graph as MultiActionFunction's default branch registers it: the graph builder, the navigator and the app
// shell's model under that branch's names, the destinations' content (ComposableBlock) and the route bodies
// (SettingsScreenLambda, SettingsRouteLambda), written from its calls. Each route body shows its route's screen through
// AppRoot's own dispatch (Screen(route, navigator)).
package unnamed

import androidx.compose.runtime.Composer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** The NavHost's NavGraphBuilder under the branch's name. */
class RouteGraphBuilder(v: NavGraphBuilder) : Wrapped(v)

/** The app's Navigator (the root NavHost's controller) under the branch's name. */
class AppNavigator(controller: NavHostController) : Navigator(controller)

/** The app shell's model (AppViewModel, ck) as the about route gets it. */
interface AppInfo

/** A composable lambda (ComposableLambdaImpl) of [block] under [key]. */
class ComposableBlock(key: Int, block: Any, tracked: Boolean) : Wrapped(ComposeCalls.instance(key, tracked, block))

/** A destination's content as the NavHost calls it (scope, back stack entry, composer, changed): its route's screen. */
abstract class RouteContent(private val route: String, private val navigator: Navigator) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        (composer as Composer).compose { Screen(route, navigator) }
        return Unit
    }
}

/**
 * Kind 0, the settings list (with [back], the list's Back, which SettingsRoute builds as NavigationAction 8 itself);
 * kind 1, about (with the app shell's model).
 */
class SettingsScreenLambda private constructor(route: String, navigator: Navigator) : RouteContent(route, navigator) {
    constructor(navigator: AppNavigator, @Suppress("UNUSED_PARAMETER") back: Clock2) : this("settings", navigator)

    constructor(@Suppress("UNUSED_PARAMETER") host: AppInfo, navigator: AppNavigator, @Suppress("UNUSED_PARAMETER") kind: Int) :
        this("about", navigator)
}

/** Kinds 18 to 21: profile management, backend, display, sources. */
class SettingsRouteLambda(kind: Int, navigator: AppNavigator) : RouteContent(ROUTES[kind - 18], navigator) {
    private companion object {
        val ROUTES = listOf("profile_manage", "backend", "display", "sources")
    }
}
