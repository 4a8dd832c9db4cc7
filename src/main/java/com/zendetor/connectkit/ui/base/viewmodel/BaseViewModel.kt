package com.zendetor.connectkit.ui.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Empty open base, so screen view models share one ViewModel parent.
 */
open class BaseViewModel: ViewModel() {

}
