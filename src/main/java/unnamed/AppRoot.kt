package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * The root content of MainActivity (ObjectEquality.content): the app's navigation between the routes
 * the code names. The profile gate is the start destination (SeriesEpisodeHandler kind 1 pops it
 * when a profile is chosen); home, the live library and the player are reached from the rail and the
 * lists (NavigationAction), and the settings screen leads to its sub-screens (the settings graph of
 * MultiActionFunction).
 * The app shell's model (AppViewModel, ck: the reminder alerts) lives with the activity.
 */
object AppRoot {
    const val START = "profile"

    /**
     * The routes: those the code names (the top level, then the settings graph), and one for each
     * screen the code holds without naming a route (guide, search, favourites, recordings, detail, browse).
     */
    @JvmField
    val ROUTES: List<String> = listOf(
        "profile", "home", "library/live", "player", "guide", "search", "favorites", "recordings", TitleRoutes.DETAIL, TitleRoutes.BROWSE, TitleRoutes.SEARCH,
        "settings", "profile_manage", "backend", "display", "about", "sources",
    )

    /** The settings graph's screens below the settings list (MultiActionFunction's default branch): the rail shows Settings. */
    @JvmField
    val SETTINGS_GRAPH: Set<String> = setOf("profile_manage", "backend", "display", "about", "sources")

    /** The routes shown without the rail: the profile gate and the player fill the window. */
    @JvmField
    val WITHOUT_RAIL: Set<String> = setOf("profile", "player")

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
    val shell = viewModel<ck>()
    AppTheme {
        val navigator = rememberNavController()
        val current by navigator.currentBackStackEntryAsState()
        Row(Modifier.fillMaxSize()) {
            if (current?.destination?.route !in AppRoot.WITHOUT_RAIL) Rail(navigator)
            NavHost(navController = navigator, startDestination = AppRoot.START, modifier = Modifier.weight(1f)) {
                for (route in AppRoot.ROUTES) {
                    if (route != "settings" && route !in AppRoot.SETTINGS_GRAPH) composable(route) { Screen(route, Navigator(navigator)) }
                }
                // The settings graph: MultiActionFunction's default branch (the settings list's Back is NavigationAction 8).
                val app = AppNavigator(navigator)
                MultiActionFunction(app, NavigationAction(app, 8), shell, 10).invoke(RouteGraphBuilder(this))
            }
        }
    }
}

/** The screen of each route. */
@Composable
internal fun Screen(route: String, navigator: Navigator) {
    when (route) {
        // The gate's two callbacks: a profile let in opens home (23); its button opens profile management (24).
        AppRoot.START -> ProfileGateRoute(NavigationAction(navigator, 23), NavigationAction(navigator, 24))
        "profile_manage" -> ProfileManageScreen()
        "library/live" -> LibraryScreen(navigator)
        "home" -> HomeRoute(navigator)
        "settings" -> SettingsRoute(navigator)
        "sources" -> SourcesScreen()
        "backend" -> BackendScreen(navigator)
        "display" -> DisplayScreen(navigator)
        "about" -> AboutScreen(navigator)
        "player" -> PlayerRoute(navigator)
        "search", TitleRoutes.SEARCH -> SearchScreen(navigator)
        TitleRoutes.DETAIL -> DetailScreen(navigator)
        TitleRoutes.BROWSE -> BrowseScreen(navigator)
        "favorites" -> FavoritesScreen(navigator)
        "recordings" -> RecordingsScreen(navigator)
        "guide" -> GuideScreen(navigator)
    }
}

/**
 * The app's theme: Material's dark scheme, the content colour on its background, and the app's own
 * colours, muted text colour and type (ThemeLocals, SpacingLocals, ContentColorLocals, TypographyLocals) taken from it.
 */
@Composable
private fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme()) {
        val scheme = MaterialTheme.colorScheme
        val type = MaterialTheme.typography
        Surface(color = scheme.background, contentColor = scheme.onBackground) {
            CompositionLocalProvider(
                ThemeLocals.COLORS provides ThemeColors(scheme),
                SpacingLocals.local provides SpacingTokens(scheme.onSurfaceVariant.value.toLong()),
                ContentColorLocals.CONTENT_COLORS provides ContentColors(scheme.primary.value.toLong()),
                TypographyLocals.TYPOGRAPHY provides Typography(type.titleMedium, type.labelLarge, type.bodyLarge),
                content = content,
            )
        }
    }
}

/** The profile gate (ProfileGate.PinViewModel, d90 dialect): the real composer handed on wrapped; the view model resolved by the gate. */
@Composable
private fun ProfileGateRoute(onProfileChosen: la1, onButtonClick: la1) {
    ProfileGate.PinViewModel(onProfileChosen, onButtonClick, null, d90.of(currentComposer), 0)
}

/**
 * Home (HomeComposables.HomeScreen, d90 dialect) under the access and update notices, its view model resolved by the screen: the empty hero's button
 * browses the live channels, a channel played opens the player, a series chosen opens its detail, and once the
 * library is known the activity reports itself fully drawn.
 */
@Composable
private fun HomeRoute(navigator: Navigator) {
    val activity = LocalContext.current as? android.app.Activity
    val onOpenMedia = remember(navigator) {
        object : qa1 {
            override fun d(first: Any?, second: Any?): Any? = navigator.navigate(TitleRoutes.detail("SERIES", first as String), null)
        }
    }
    Column {
        Notices(navigator)
        HomeComposables.HomeScreen(
            NavigationAction(navigator, 25), NavigationAction(navigator, 14), HomeCallback { activity?.reportFullyDrawn() }, onOpenMedia, null,
            d90.of(currentComposer), 0,
        )
    }
}

private class HomeCallback(private val body: () -> Unit) : la1 {
    override fun a(): Any? = body()
}

/**
 * The player (PlayerUtils.PlayerRoute, UiComposer dialect) over the whole window: the real composer handed on wrapped, its
 * controller resolved by the route; leaving it (exit, Back on the empty screen) goes back.
 */
@Composable
private fun PlayerRoute(navigator: Navigator) {
    val back = remember(navigator) {
        object : Clock2 {
            override fun invoke(): Any? = navigator.popBackStack()
        }
    }
    PlayerUtils.PlayerRoute(back, back, null, UiComposer.of(currentComposer), 0)
}

/** The rail's entries: the top-level routes (RailSection). */
private val RAIL_ENTRIES = RailSection.entries.map { RailEntry(it.route, it, it.name.lowercase().replaceFirstChar(Char::uppercase)) }

/**
 * NavRail.RailContent beside the routes: the real composer goes in wrapped; onNavigate goes to the
 * entry's route with the options the code gives the top-level screens (SeriesEpisodeHandler kind 2:
 * back to home, each section's state saved and restored).
 */
@Composable
private fun Rail(navigator: NavHostController) {
    val current by navigator.currentBackStackEntryAsState()
    val route = current?.destination?.route
    val selected = RailSection.entries.firstOrNull { it.route == route }
        ?: if (route in AppRoot.SETTINGS_GRAPH) RailSection.SETTINGS else RailSection.HOME
    val onNavigate = remember(navigator) {
        object : KeyCallback {
            override fun invoke(p1: Any?): Any? {
                Navigator(navigator).navigate(p1 as String, SeriesEpisodeHandler(2))
                return Unit
            }
        }
    }
    NavRail.RailContent(RAIL_ENTRIES, selected, onNavigate, "UpIp", LayoutScopes, unnamed.Composer.of(currentComposer), 0)
}
