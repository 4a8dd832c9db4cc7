package com.zendetor.connectkit.ui.base.viewmodel

import androidx.lifecycle.ViewModel as ViewModelBase

/**
 * Empty open base, so screen view models share one ViewModelBase parent.
 */
open class BaseViewModel: ViewModelBase() {

}
