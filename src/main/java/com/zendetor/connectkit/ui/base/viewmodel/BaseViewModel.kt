package com.zendetor.connectkit.ui.base.viewmodel

import com.zendetor.support.ViewModelBase

/**
 * Empty open base, so screen view models share one ViewModelBase parent.
 */
open class BaseViewModel: ViewModelBase() {

}
