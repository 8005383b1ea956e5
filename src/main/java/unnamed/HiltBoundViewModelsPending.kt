package unnamed

// Only for a build without the view model that other work brings in under this name (access's u4):
// the type its Hilt binding names, abstract. Leave this file out of the build once that class is in.
// (The library's c02/ry0/ch1, the player's tx2 and search's xh3 are in HiltViewModelNames.kt.)

/** AccessViewModel. */
abstract class u4 : BaseViewModel()
