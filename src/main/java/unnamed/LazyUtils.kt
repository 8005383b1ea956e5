package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** lifecycle's viewModelScope under the name the Java view models call it by. */
object LazyUtils {
    @JvmStatic fun getScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
