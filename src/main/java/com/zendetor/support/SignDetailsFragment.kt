/*
 * Builds the body of a bottom sheet that lists what is about to be signed, from data in the
 * activity-scoped SignViewModel. initView first fills detailItems according to two switches:
 * whether the chain is EVM, and whether the sign type is plain text or a transaction. It then
 * turns each item into a view inside binding.detailsContainer, so the list order is the on-screen
 * order. onCreateDialog hands the dialog to createDialog, which makes the sheet open fully
 * expanded.
 */
package com.zendetor.support

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendetor.auth.ui.sign.SignActivity
import com.zendetor.auth.ui.sign.utils.SignDetailsUtils
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.Base58Utils
import com.zendetor.base.utils.HexUtils
import com.zendetor.mpc.SignViewModel
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlin.math.pow

// Detail item types: 0 = full text, 1 = title/value row, 3 = divider line
class SignDetailsFragment :
    BaseBottomSheetFragment<SignDetailsBinding>(R.layout.ac_fragment_sign_details) {

    /**
     * Scoped to the host activity, so the hex, raw and transaction data set there before the sheet
     * opens are read here.
     */
    val viewModel: SignViewModel by activityViewModels()
    /**
     * Filled and then rendered within the same initView call; each item's type picks the layout
     * used for it.
     */
    val detailItems = ArrayList<DetailItem>()


    init {
        DetailAdapter(detailItems)
    }

    override fun initView() {
        // Each colour is read from a theme attribute, with 0 as the fallback, and the TypedArray
        // is recycled once read. The success colour marks zero changes and the error colour marks
        // negative ones.
        val mainAddrTextColor: Int =
            requireActivity().obtainStyledAttributes(intArrayOf(R.attr.pnBgSuccess)).let { val color = it.getColor(0, 0); it.recycle(); color }
        val mainAddrErrorTextColor: Int =
            requireActivity().obtainStyledAttributes(intArrayOf(R.attr.pnTextErrorOnPrimary)).let { val color = it.getColor(0, 0); it.recycle(); color }


        if (ParticleNetwork.isEvmChain()) {
            // evm
            if (SignActivity.signType.isTextContext()) {
                val textItem = DetailItem(0)
                // hexData wins over rawData; if both are null the !! throws.
                val data = viewModel.hexData ?: viewModel.rawData!!
                // show decoded text only when the hex payload is printable
                val isText = data.startsWith("0x") && try {
                    val dataString = data.substring(2)
                    // Each two-character chunk becomes one byte, e.g. "0x4869" gives bytes 0x48,
                    // 0x69, which read as "Hi". A non-hex character throws NumberFormatException,
                    // and the catch turns that into false.
                    val bytes = dataString.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                    // The trailing + needs at least one character, so a bare "0x" decodes to an
                    // empty string, fails the match and stays hex.
                    Pattern.compile("[\\p{Print}\\p{InCJK_Unified_Ideographs}]+")
                        .matcher(String(bytes, Charsets.UTF_8))
                        .matches()
                } catch (e: Exception) {
                    false
                }
                textItem.text = 
                        if (isText)  {
                    HexUtils.decodeWithPrefix(data)
                } else {
                    viewModel.hexData ?: viewModel.rawData!!
                }
                detailItems.add(textItem)
            } else {
                // The elvis branch runs only when transDetail is null, because the let block
                // always returns Unit, even from its catch.
                viewModel.transDetail?.let { ethTransDetail ->
                    try {
                        // The row shows the formatted address but keeps the full address as its
                        // link, so tapping the row copies the unformatted value.
                        val from = DetailItem(1).apply {
                            title = getString(R.string.ac_from)
                            value = SignDetailsUtils.getFrom(ethTransDetail.deserializeTypedData!!).formatAddress()
                            link = SignDetailsUtils.getFrom(ethTransDetail.deserializeTypedData!!)
                        }
                        val to = DetailItem(1).apply {
                            title = getString(R.string.ac_to)
                            value = SignDetailsUtils.getTo(ethTransDetail.deserializeTypedData!!).formatAddress()
                            link = SignDetailsUtils.getTo(ethTransDetail.deserializeTypedData!!)
                        }
                        val nonce = DetailItem(1).apply {
                            title = getString(R.string.ac_nonce)
                            value = SignDetailsUtils.getNonce(ethTransDetail.deserializeTypedData!!)
                        }

                        val fee = DetailItem(1).apply {
                            title = getString(R.string.ac_network_fee)
                            value = SignDetailsUtils.getFee(ethTransDetail.deserializeTypedData!!)
                        }

                        // The function and hex-data rows put their text in title with an empty
                        // value, so it lands in the left-hand text view.
                        val function = DetailItem(1).apply {
                            title = SignDetailsUtils.getFunction(ethTransDetail.deserializeTypedData!!)
                            value = ""
                        }
                        val hexData = DetailItem(1).apply {
                            title = getString(R.string.ac_hex_data)
                            value = ""
                        }
                        val data = DetailItem(1).apply {
                            title = SignDetailsUtils.getHexData(ethTransDetail.deserializeTypedData!!)
                            value = ""
                        }

                        // Rows are added only after every lookup has succeeded. If any !! or
                        // SignDetailsUtils call throws, no partial EVM rows appear, and the
                        // failure is only printed.
                        detailItems.add(from)
                        detailItems.add(to)
                        detailItems.add(nonce)
                        detailItems.add(fee)
                        detailItems.add(DetailItem(3))
                        detailItems.add(function)
                        detailItems.add(DetailItem(3))
                        detailItems.add(hexData)
                        detailItems.add(data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } ?: DetailItem(0).run {
                    text = getString(R.string.ac_sign_title_unknown)
                    detailItems.add(this)
                }
            }
        } else {
            // solana
            if (SignActivity.signType.isTextContext()) {
                // text sign
                val textItem = DetailItem(0)
                val data = try {
                    // hexData is decoded as Base58 and read as UTF-8. If decoding throws, the raw
                    // string is shown instead; if hexData is null, the !! throws and the text
                    // becomes null.
                    String(Base58Utils.decode(viewModel.hexData!!), Charsets.UTF_8)
                } catch (e: Exception) {
                    viewModel.hexData
                }
                textItem.text = data
                detailItems.add(textItem)
            } else {
                val detail = viewModel.transDetail
                val changeObj = detail?.deserializeTypedData
                // Gson returns null for missing keys here, so an absent estimatedChanges or array
                // skips that whole section.
                val solChanges = changeObj?.getAsJsonObject("estimatedChanges")
                val values = solChanges?.getAsJsonArray("sols")
                val nfts = solChanges?.getAsJsonArray("nfts")
                val tokens = solChanges?.getAsJsonArray("tokens")
                values?.forEach { changeItem ->
                    val change = changeItem.asJsonObject.get("lamportsChange").asBigDecimal
                    // Only zero or negative lamport changes become rows; positive entries are
                    // dropped.
                    if (change <= BigDecimal.valueOf(0.0))  {
                        val sol = DetailItem(1).apply {
                            // Lamports are scaled by 10^9 to SOL, e.g. -1500000000 gives -1.5,
                            // then passed through keep(9). Dividing by a power of ten always
                            // terminates, so the unscaled BigDecimal.divide does not throw.
                            val sol = change.divide(BigDecimal.valueOf(10.0.pow(9.0)))
                                .keep(9)
                             
                            title = "SOL"
                            value = sol.toPlainString()
                            // The colour is chosen from the scaled value: a negative amount gets
                            // the error colour, and zero gets the success colour.
                            valueColor = if (sol < BigDecimal.ZERO) {
                                mainAddrErrorTextColor
                            } else {
                                mainAddrTextColor
                            }
                        }
                        detailItems.add(sol)
                    }
                }

                tokens?.forEach { changeItem ->
                    val change =
                        BigDecimal.valueOf(changeItem.asJsonObject.get("amountChange").asDouble)
                    if (change <= BigDecimal.valueOf(0.0))  {
                        val sol = DetailItem(1).apply {
                            // The token's own decimals field sets the divisor, e.g. amountChange
                            // -2500000 with decimals 6 gives -2.5.
                            val sol = change.divide(
                                BigDecimal.valueOf(
                                    10.0.pow(
                                        changeItem.asJsonObject.get("decimals").asInt.toDouble()
                                    )
                                )
                            ).keep(9)
                            // The token name is used unless it is empty; then the formatted mint
                            // address is shown. A missing name key would throw, because get
                            // returns null.
                            title =
                                if (!TextUtils.isEmpty(changeItem.asJsonObject.get("name").asString))  {
                                    changeItem.asJsonObject.get("name").asString
                                } else {
                                    changeItem.asJsonObject.get("mint").asString.formatAddress()

                                }
                            value = sol.toPlainString()
                            valueColor = if (sol < BigDecimal.ZERO) {
                                mainAddrErrorTextColor
                            } else {
                                mainAddrTextColor
                            }
                        }
                        detailItems.add(sol)
                    }
                }

                nfts?.forEach { changeItem ->
                    val change =
                        BigDecimal.valueOf(changeItem.asJsonObject.get("amountChange").asDouble)
                    if (change <= BigDecimal.valueOf(0.0))  {
                        val nft = DetailItem(1).apply {
                            title = changeItem.asJsonObject.get("name").asString
                            // The NFT amount is shown unscaled, as Double.toString, e.g. -1.0.
                            value = changeItem.asJsonObject.get("amountChange").asDouble.toString()
                            valueColor = if (change < BigDecimal.ZERO) {
                                mainAddrErrorTextColor
                            } else {
                                mainAddrTextColor
                            }
                        }
                        detailItems.add(nft)
                    }
                }

                detailItems.add(DetailItem(3))

                val fee = DetailItem(1).apply {
                    // The optional estimatedLamportsFee is scaled from lamports like the SOL
                    // changes, e.g. 5000 gives 0.000005.
                    val feeValue =
                        detail?.deserializeTypedData?.asJsonObject?.get("estimatedLamportsFee")
                            ?.let {
                                BigDecimal.valueOf(it.asDouble)
                                    .divide(BigDecimal.valueOf(10.0.pow(9.0)))
                                    .keep(9)
                                    .toPlainString()
                            }
                    title = getString(R.string.ac_network_fee)
                    // When the fee is missing or detail is null, the literal "0.000005" is shown
                    // instead.
                    value = "${feeValue ?: "0.000005"} SOL"
                }
                detailItems.add(fee)
                detailItems.add(DetailItem(3))

                // Each instruction adds three rows: a bold numbered heading, its program id and
                // its data.
                detail?.deserializeTypedData?.getAsJsonArray("instructions")?.let { list ->
                    list.forEachIndexed { index, element ->
                        val program = DetailItem(1).apply {
                            val instructionType =
                                element.asJsonObject.get("type").asString
                            // The heading is numbered from 1, e.g. "#2 Transfer" if the map holds
                            // that name; unmapped or null-valued types read "Unknown".
                            title = "#${index + 1} " + if (SignDetailsUtils.instructionsMap
                                            .containsKey(instructionType)
                                    && (SignDetailsUtils.instructionsMap[instructionType] != null)
                            )  {
                                SignDetailsUtils.instructionsMap[instructionType]
                            } else {
                                "Unknown"
                            }
                            value = ""
                            bold = true
                        }
                        detailItems.add(program)
                        val programId = DetailItem(1).apply {
                            val signProgramId =
                                element.asJsonObject.get("programId").asString
                            title = getString(R.string.ac_program_id)
                            value = signProgramId.formatAddress()
                        }
                        detailItems.add(programId)
                        val data = DetailItem(1).apply {
                            val signData = element.asJsonObject.get("data").asString
                            title = getString(R.string.ac_data)
                            value = signData.formatAddress()
                        }
                        detailItems.add(data)
                    }
                }
            }

        }

        // map is used only to visit each item in order; its result list is discarded. Types other
        // than 0, 1 and 3 add nothing.
        detailItems.map { detailItem ->
            when (detailItem.type) {

                1 -> {
                    // The row is inflated without a parent so its text, colour, bold and click
                    // listener can be set before addView attaches it.
                    val item = LayoutInflater.from(requireActivity()).inflate(
                        R.layout.ac_item_trans_details_from_to,
                        null,
                    )
                    item.findViewById<TextView>(R.id.tvStart)!!.text = detailItem.title ?: ""
                    item.findViewById<TextView>(R.id.tvEnd)!!.text = detailItem.value ?: ""
                    detailItem.valueColor?.let {
                        item.findViewById<TextView>(R.id.tvEnd)!!.setTextColor(it)
                    }
                    if (detailItem.bold == true) {
                        item.findViewById<TextView>(R.id.tvStart)!!.setTypeface(null, Typeface.BOLD)
                    }
                    // Only rows with a link, the EVM from and to rows, become clickable; a tap
                    // copies the link and uses the given string resource.
                    detailItem.link?.let { link ->
                        item.setOnClickListener {
                            link.copy2Clipboard(requireActivity(), R.string.ac_copied_to_clipboard)
                        }
                    }

                    binding.detailsContainer.addView(item)
                }

                // Passing the container as root attaches the divider at once, so no addView is
                // needed.
                3 -> LayoutInflater.from(requireActivity()).inflate(
                    R.layout.ac_item_trans_details_line,
                    binding.detailsContainer
                )

                0 -> {
                    // With a root given, inflate returns the container itself, so findViewById
                    // searches the whole container for tvAllText.
                    val item = LayoutInflater.from(requireActivity()).inflate(
                        R.layout.ac_item_trans_details_all_text,
                        binding.detailsContainer
                    )
                    item.findViewById<TextView>(R.id.tvAllText)!!.text = detailItem.text
                }

                else -> {}
            }
        }
    }

    override fun createDialog(dialog: BottomSheetDialog): Dialog {
        // The sheet is the parent of this fragment's view. Expanding it on show keeps long content
        // from opening in the collapsed peek state.
        dialog.setOnShowListener {
            // open the sheet fully expanded
            val bottomSheet = requireView().parent as View
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the base class building a BottomSheetDialog; createDialog's return
        // value is ignored because it returns the same instance.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        createDialog(dialog)
        return dialog
    }

    companion object {
        const val ZERO = 0
    }
}
