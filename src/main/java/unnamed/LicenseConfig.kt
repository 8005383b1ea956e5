package unnamed

import kotlinx.coroutines.flow.SharedFlow

/** A read-only view of a view model's event flow (kotlinx's asSharedFlow), as ReadOnlyFlow is for state. */
class LicenseConfig(flow: SharedFlow<Any?>) : SharedFlow<Any?> by flow
