package unnamed

// The view models the Hilt modules (com.welrevio.*_HiltModules) bind, under the minified build's
// names, whose classes are not written yet: their screens are not in the build. Each is only the
// type the bindings name (a BaseViewModel), abstract, so nothing can make one; whoever writes one of
// these view models replaces its line here with the class.

/** BrowseResultsViewModel. */
abstract class ew : BaseViewModel()

/** SeriesDetailViewModel. */
abstract class nl3 : BaseViewModel()

/** VodDetailViewModel. */
abstract class ng4 : BaseViewModel()
