package com.zendetor.support

/** The six digits entered on the sign sheet's keypad. */
fun interface PasswordInputLayoutCallback {
    fun onInput(text: String)
}

typealias SignSendContentViewCallBack = () -> Unit

typealias BooleanCallback = (Boolean) -> Unit

typealias AcFragmentSignBinding = SignPageBinding

object ViewClickHelper {
    fun setOnClick(view: android.view.View, block: () -> Unit) = view.setOnClickListener { block() }
}

object AddressFormatter {
    /** "0x1234…abcd": the first and last characters of a long address. */
    fun shortenAddress(address: String): String =
        if (address.length <= 12) address else address.take(6) + "..." + address.takeLast(4)
}

object StringHelpers {
    fun concat(first: String?, second: String?, third: String?): String = "${first.orEmpty()}${second.orEmpty()}${third.orEmpty()}"
}

typealias IconRequestBuilder = coil.request.ImageRequest.Builder

typealias DefaultIconLoader = coil.ImageLoader

/** The SDK's image loader (published by AuthCore.init), or a new one. */
object IconLoaders {
    fun loader(context: android.content.Context): coil.ImageLoader =
        ParticleMasterPwdHelper.sharedInstance ?: coil.ImageLoader(context)
}
