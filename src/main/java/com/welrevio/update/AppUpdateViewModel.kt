package com.welrevio.update

import unnamed.AboutViewModel
import unnamed.ServiceContainer

/** AppUpdateViewModel: the about screen's [AboutViewModel] over the app's update checker. */
class AppUpdateViewModel(container: ServiceContainer) : AboutViewModel(container)
