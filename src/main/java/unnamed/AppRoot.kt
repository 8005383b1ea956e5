package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * The root content of MainActivity (ObjectEquality.content): the app's navigation between the routes
 * the code names. The profile gate is the start destination (SeriesEpisodeHandler kind 1 pops it
 * when a profile is chosen); home, the live library and the player are reached from the rail and the
 * lists (NavigationAction), and the settings screen leads to its sub-screens (the settings graph of
 * MultiActionFunction). The screens themselves are not in the build yet: each route shows its name.
 * The app shell's model (AppViewModel, ck: the reminder alerts) lives with the activity.
 */
object AppRoot {
    const val START = "profile"

    /** The routes, in the order the code registers them: the top level, then the settings graph. */
    @JvmField
    val ROUTES: List<String> = listOf(
        "profile", "home", "library/live", "player",
        "settings", "profile_manage", "backend", "display", "about", "sources",
    )

    /** The test tag of the node that shows the current route (the screens are not in the build yet). */
    const val ROUTE_TAG = "route"

    @JvmStatic
    fun rootContent(): ComposableContent = RootContent(rootLambda)
}

private val rootLambda: @Composable () -> Unit = { AppNavigation() }

/** The composable lambda as Compose hands it on (Function2<Composer, Int, Unit>), under ComposableContent. */
private class RootContent(body: Any) : ComposableContent {
    @Suppress("UNCHECKED_CAST")
    private val body = body as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) = body(composer, changed)
}

@Composable
private fun AppNavigation() {
    viewModel<ck>()
    MaterialTheme(colorScheme = darkColorScheme()) {
        val navigator = rememberNavController()
        NavHost(navController = navigator, startDestination = AppRoot.START) {
            for (route in AppRoot.ROUTES) {
                composable(route) { RouteNotInBuild(route) }
            }
        }
    }
}

/** A route whose screen is not in the build yet: its name, and nothing else. */
@Composable
private fun RouteNotInBuild(route: String) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.Center) {
        Text(route, color = MaterialTheme.colorScheme.onBackground, modifier = Modifier.semantics { testTag = AppRoot.ROUTE_TAG })
    }
}
