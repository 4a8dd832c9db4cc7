package com.zendetor.mpc

import androidx.lifecycle.ViewModel
import com.zendetor.base.model.EVMTransaction

/** The sign screen's request, shared by SignActivity and its sheet. */
class SignViewModel : ViewModel() {
    var transaction: EVMTransaction? = null
}
