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

/** The SDK's image loader (published by AuthCore.init), or a new one. */
object IconLoaders {
    fun loader(context: android.content.Context): coil.ImageLoader =
        ParticleMasterPwdHelper.imageLoader ?: coil.ImageLoader(context)
}

/** A row of the sign preview (SignDetailsFragment): 0 full text, 1 title and value, 3 a line. */
class DetailItem(val type: Int) {
    var text: String? = null
    var title: String? = null
    var value: String? = null
    var valueColor: Int? = null
    var bold: Boolean? = null
    /** What a tap on the row copies (the full address that the row shows shortened). */
    var link: String? = null
}

/** The preview's rows as a BRVAH list: a TransDetailsProvider for each row type (DetailItem.type). */
class DetailAdapter(data: MutableList<DetailItem>) :
    com.chad.library.adapter.base.BaseProviderMultiAdapter<DetailItem>(data) {
    init {
        // TransDetailsProvider is a raw provider; its rows are DetailItems
        @Suppress("UNCHECKED_CAST")
        listOf(0, 1, 3).forEach { addItemProvider(TransDetailsProvider(it) as com.chad.library.adapter.base.provider.BaseItemProvider<DetailItem>) }
    }

    override fun getItemType(data: List<DetailItem>, position: Int) = data[position].type
}

/** What SignDetailHelper.buildSignDetail gives instead of a TransDetail: no preview, or none built. */
enum class SignResult { SKIP, NONE }

object DecimalUtils {
    /** At most [scale] decimals (half up), without trailing zeros. */
    fun toFixedScale(value: java.math.BigDecimal, scale: Int): java.math.BigDecimal =
        value.setScale(scale, java.math.RoundingMode.HALF_UP).stripTrailingZeros()
}

fun java.math.BigDecimal.keep(scale: Int): java.math.BigDecimal = DecimalUtils.toFixedScale(this, scale)

/** An amount in a token's smallest unit as whole tokens: formatUnits("-1500", 3) is "-1.5". */
fun formatUnits(value: String, decimals: Int): String =
    java.math.BigDecimal(value).movePointLeft(decimals).stripTrailingZeros().toPlainString()

fun String.formatAddress(): String = AddressFormatter.shortenAddress(this)

/** A JSON-RPC request's params: the one value, or the values in order. */
fun String.toParamList(): List<Any> = listOf(this)

fun Array<String>.toParamList(): List<Any> = toList()

/** Copies the text to the clipboard and confirms with the toast of [tips]. */
fun String.copy2Clipboard(context: android.content.Context, tips: Int) {
    (context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
        .setPrimaryClip(android.content.ClipData.newPlainText(context.packageName, this))
    com.zendetor.auth.utils.ToastyUtil.showSuccess(context.getString(tips))
}
