package unnamed

import androidx.lifecycle.ViewModel

/**
 * The supertype the Hilt view-model bindings name for every screen model: lifecycle's ViewModel.
 * A class (not a typealias) so that the Java view models can extend it.
 */
abstract class BaseViewModel : ViewModel()
