package com.zendetor.mpc

import androidx.lifecycle.ViewModel
import com.zendetor.auth.ui.sign.utils.TransDetail
import com.zendetor.base.model.EVMTransaction

/** The sign screen's request, shared by SignActivity and its sheet. */
class SignViewModel : ViewModel() {
    var transaction: EVMTransaction? = null
    /** What is signed as the sheet was handed it, and the preview of it that the service gave. */
    var hexData: String? = null
    var rawData: String? = null
    var transDetail: TransDetail? = null
}
