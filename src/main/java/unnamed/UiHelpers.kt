package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

// Helpers of the app's screens that the code calls on UiHelpers.

object UiHelpers {
    /** Two floats in one long, the first in the high half (as Offset and Size pack them). */
    @JvmStatic fun packFloats(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

    /** viewModel(modelClass, owner, factory, extras) (UiComposer dialect); the class bound for it (ye2.bound) is created. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun obtainViewModel(modelClass: Class<*>, owner: ModelStoreOwner, factory: ModelFactory, extras: ExtrasBundle,
        composer: UiComposer): ViewModelBase = composer.call {
        viewModel(ye2.bound(modelClass) as Class<ViewModel>, owner.v as ViewModelStoreOwner, null, factory.v as ViewModelProvider.Factory?,
            extras.v as CreationExtras)
    } as ViewModelBase

    /** The account status section of the about screen (ScreenContentLambda mode 1): the access state over [content]. */
    @JvmStatic fun accountStatusSection(host: Host, viewModel: AboutViewModel, content: Any, composer: Composer, changed: Int) {
        accountSection(host, content, composer)
    }

    /** NavGraphBuilder.composable(route, content) with its other parameters defaulted (mask 254). */
    @JvmStatic fun addDestination(builder: RouteGraphBuilder, route: String, arguments: List<*>?, content: ComposableBlock, mask: Int) =
        (builder.v as NavGraphBuilder).composable(route) { entry -> (content.v as ComposableLambda).invoke(this, entry, currentComposer, 0) }
}
