package unnamed

// Only for a build without the view models that other work brings in under these names (the
// library's c02/ry0/ch1, the player's tx2, search's xh3, access's u4): the type each Hilt binding
// names, abstract. Leave this file out of the build once those classes are in.

/** LibraryViewModel. */
abstract class c02 : BaseViewModel()

/** EpgViewModel. */
abstract class ry0 : BaseViewModel()

/** HomeViewModel. */
abstract class ch1 : BaseViewModel()

/** PlayerViewModel. */
abstract class tx2 : BaseViewModel()

/** SearchViewModel. */
abstract class xh3 : BaseViewModel()

/** AccessViewModel. */
abstract class u4 : BaseViewModel()

