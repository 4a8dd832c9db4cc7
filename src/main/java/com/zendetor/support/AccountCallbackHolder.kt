package com.zendetor.support

import com.zendetor.base.data.WebOutput
import com.zendetor.base.data.WebServiceCallback

/**
 * The callback of the account page that is open; AuthCore sets it, AccountActivity reports to it.
 */
object AccountCallbackHolder {
    var callback: WebServiceCallback<WebOutput>? = null
}
