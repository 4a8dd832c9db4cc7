/*
 * Reads fields from a JSON description of a transaction and turns them into display strings for a
 * signing screen: sender, recipient, nonce, raw hex data, function signature and estimated fee. It
 * also holds a lookup table from instruction keys to readable titles. Each getter reads
 * independently from the object's "data" member, so the getters can be called in any order. They
 * share no state beyond the chain info read when computing the fee. Every getter catches
 * exceptions and falls back to an empty string when a field is missing or of the wrong JSON type.
 */
package com.zendetor.auth.ui.sign.utils

import androidx.annotation.Keep

import com.zendetor.auth.data.TransactionType
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.prefixedHexToBigInteger
import com.zendetor.support.DecimalUtils
import com.google.gson.JsonObject

import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow

@Keep
object SignDetailsUtils {
    /**
     * Maps instruction type keys to display titles; Map.get returns null for any key not listed,
     * so a new instruction type needs an entry here before it can be shown with a readable name.
     */
    val instructionsMap: Map<String, String> = mapOf(
        "transfer-sol" to "Transfer SOL",
        "transfer-nft" to "Transfer NFT",
        "transfer-token" to "Transfer Token",
        "create-token-account" to "Create Token Account",
        "system-create" to "System Create",
        "system-assign" to "System Assign",
        "system-transfer" to "System Transfer",
        "system-create-with-seed" to "System Create With Seed",
        "system-advance-nonce-account" to "System Advance Nonce Account",
        "system-withdraw-nonce-account" to "System Withdraw Nonce Account",
        "system-initialize-nonce-account" to "System Initialize Nonce Account",
        "system-authorize-nonce-account" to "System Authorize Nonce Account",
        "system-allocate" to "System Allocate",
        "system-allocate-with-seed" to "System Allocate With Seed",
        "system-assign-with-seed" to "System Assign With Seed",
        "system-transfer-with-seed" to "System Transfer With Seed",
        "system-upgrade-nonce-account" to "System Upgrade Nonce Account",
        "vote-initialize-account" to "Vote Initialize Account",
        "vote-authorize" to "Vote Authorize",
        "vote-withdraw" to "Vote Withdraw",
        "stake-initialize" to "Stake Initialize",
        "stake-authorize" to "Stake Authorize",
        "stake-delegate" to "Stake Delegate",
        "stake-split" to "Stake Split",
        "stake-withdraw" to "Stake Withdraw",
        "stake-deactivate" to "Stake Deactivate",
        "stake-merge" to "Stake Merge",
        "stake-authorize-with-seed" to "Stake Authorize With Seed",
        "token-initialize-mint" to "Token Initialize Mint",
        "token-initialize-account" to "Token Initialize Account",
        "token-initialize-multisig" to "Token Initialize Multisig",
        "token-transfer" to "Token Transfer",
        "token-approve" to "Token Approve",
        "token-revoke" to "Token Revoke",
        "token-set-authority" to "Token Set Authority",
        "token-mint-to" to "Token Mint To",
        "token-burn" to "Token Burn",
        "token-close-account" to "Token Close Account",
        "token-freeze-account" to "Token Freeze Account",
        "token-thaw-account" to "Token Thaw Account",
        "token-transfer-checked" to "Token Transfer Checked",
        "token-approve-checked" to "Token Approve Checked",
        "token-mint-to-checked" to "Token Mint To Checked",
        "token-burn-checked" to "Token Burn Checked",
        "token-initialize-account-2" to "Token Initialize Account 2",
        "token-sync-native" to "Token Sync Native",
        "token-initialize-account-3" to "Token Initialize Account 3",
        "token-initialize-multisig-2" to "Token Initialize Multisig 2",
        "token-initialize-mint-2" to "Token Initialize Mint 2",
        "associated-token-create" to "Associated Token Create",

        "token-swap-initialize-swap" to "Token Swap Initialize Swap",
        "token-swap-swap" to "Token Swap Swap",
        "token-swap-deposit" to "Token Swap Deposit",
        "token-swap-withdraw" to "Token Swap Withdraw",
        "token-swap-deposit-single-token-type-exact-amount-in" to "Token Swap Deposit Single Token Type Exact Amount In",
        "token-swap-withdraw-single-token-type-exact-amount-out" to "Token Swap Withdraw Single Token Type Exact Amount Out",

        "memo-create" to "Memo Create",
        "metadata-create-metadata-account" to "Create Metadata Account",
        "metadata-update-metadata-account" to "Update Metadata Account",
        "metadata-deprecated-create-master-edition" to "Deprecated Create Master Edition",
        "metadata-deprecated-mint-new-edition-from-master-edition-via-printing-token" to "Deprecated Mint New Edition From Master Edition Via Printing Token",
        "metadata-update-primary-sale-happened-via-token" to "Update Primary Sale Happened Via Token",
        "metadata-deprecated-set-reservation-list" to "Deprecated Set Reservation List",
        "metadata-deprecated-create-reservation-list" to "Deprecated Create Reservation List",
        "metadata-sign-metadata" to "Sign Metadata",
        "metadata-deprecated-mint-printing-tokens-via-token" to "Deprecated Mint Printing Tokens Via Token",
        "metadata-deprecated-mint-printing-tokens" to "Deprecated Mint Printing Tokens",
        "metadata-create-master-edition" to "Create Master Edition",
        "metadata-mint-new-edition-from-master-edition-via-token" to "Mint New Edition From Master Edition Via Token",
        "metadata-convert-master-edition-v1-to-v2" to "Convert Master Edition V1 To V2",
        "metadata-mint-new-edition-from-master-edition-via-vault-proxy" to "Mint New Edition From Master Edition Via Vault Proxy",
        "metadata-puff-metadata" to "Puff Metadata",
        "metadata-update-metadata-account-v2" to "Update Metadata Account V2",
        "metadata-create-metadata-account-v2" to "Create Metadata Account V2",
        "metadata-create-master-edition-v3" to "Create Master Edition V3",
        "metadata-verify-collection" to "Verify Collection",
        "metadata-utilize" to "Utilize",
        "metadata-approve-use-authority" to "Approve Use Authority",
        "metadata-revoke-use-authority" to "Revoke Use Authority",
        "metadata-unverify-collection" to "Unverify Collection",
        "metadata-approve-collection-authority" to "Approve Collection Authority",
        "metadata-revoke-collection-authority" to "Revoke Collection Authority",
        "metadata-set-and-verify-collection" to "Set And Verify Collection",
        "metadata-freeze-delegated-account" to "Freeze Delegated Account",
        "metadata-thaw-delegated-account" to "Thaw Delegated Account",
        "metadata-remove-creator-verification" to "Remove Creator Verification",
        "metadata-burn-nft" to "Burn Nft",
        "metadata-verify-sized-collection-item" to "Verify Sized Collection Item",
        "metadata-unverify-sized-collection-item" to "Unverify Sized Collection Item",
        "metadata-set-and-verify-sized-collection-item" to "Set And Verify Sized Collection Item",
        "metadata-create-metadata-account-v3" to "Create Metadata Account V3",
        "metadata-set-collection-size" to "Set Collection Size",
        "metadata-set-token-standard" to "Set Token Standard",

        "vault-init-vault" to "Init Vault",
        "vault-add-token-to-inactive-vault" to "Add Token To Inactive Vault",
        "vault-activate-vault" to "Activate Vault",
        "vault-combine-vault" to "Combine Vault",
    )

    /**
     * Returns data.data as a string, or "" when either "data" level is absent; a non-primitive
     * value makes asString throw, and the catch then leaves the result as "".
     */
    fun getHexData(transactionInfo: JsonObject): String {
        var result = ""
        try {
            result = transactionInfo.getAsJsonObject("data")
                ?.get("data")?.asString ?: ""
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Formats the nonce with a leading "#". A "0x"-prefixed value is parsed as hex and shown in
     * decimal, so "0x1a" becomes "#26". An unprefixed value falls through the takeIf to the elvis
     * branch and is shown as given, so "7" becomes "#7". A missing nonce gives "".
     */
    fun getNonce(transactionInfo: JsonObject): String {
        try {
            return ((transactionInfo.getAsJsonObject("data")
                ?.get("nonce")?.asString
                ?.takeIf { it.startsWith("0x") }
                ?.removePrefix("0x")
                ?.toInt(16)
                ?.toString()
                ?: transactionInfo.getAsJsonObject("data")
                    ?.get("nonce")?.asString)?.let { "#$it" } ?: "")
        } catch (e: Exception) {
        }
        // Reached only when reading or parsing the nonce threw.
        return ""
    }

    /**
     * Returns data.from as given, with no formatting or checksum change, or "" when it is absent
     * or not a primitive.
     */
    fun getFrom(transactionInfo: JsonObject): String {
        var result = ""
        try {
            result = transactionInfo.getAsJsonObject("data")
                ?.get("from")?.asString ?: ""
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * For token calls the recipient is chosen from the decoded function parameters instead of
     * data.to, because data.to then holds the token contract. An ERC-20 transfer uses parameter 1
     * when there are three parameters (from, to, amount) and parameter 0 otherwise. An approve
     * uses parameter 0, and ERC-721 and ERC-1155 transfers use parameter 1, which follows the from
     * address.
     */
    fun getTo(transactionInfo: JsonObject): String {
        var result = ""
        try {
            val erc20token = transactionInfo.get("type")?.asString
            // Null when data.function or its params array is absent; the safe calls below then
            // yield null, and the result falls back to "".
            val paramsArray = transactionInfo.getAsJsonObject("data")
                ?.getAsJsonObject("function")?.getAsJsonArray("params")
            val toAddress = when {
                erc20token == TransactionType.Erc20Transfer.value ->
                    paramsArray?.get(if (paramsArray.size() == 3) 1 else 0)?.asJsonObject
                        ?.get("value")?.asString
                erc20token == TransactionType.Erc20Approve.value ->
                    paramsArray?.get(0)?.asJsonObject
                        ?.get("value")?.asString
                erc20token == TransactionType.Erc721Tranfer.value || erc20token == TransactionType.Erc1155Tranfer.value ->
                    paramsArray?.get(1)?.asJsonObject
                        ?.get("value")?.asString
                else -> transactionInfo.getAsJsonObject("data")?.get("to")?.asString
            }
            // An index past the end of params makes get throw, so the catch below leaves the
            // result as "".
            result = toAddress ?: ""
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Builds a label from the function name and its parameter types. For example, name "transfer"
     * with parameter types address and uint256 gives "Function：\ntransfer(address,uint256)". With
     * no parameters the label stays on one line, such as "Function：name()".
     */
    fun getFunction(transactionInfo: JsonObject): String {
        var result = ""
        try {
            val functionObject = transactionInfo.getAsJsonObject("data")
                ?.getAsJsonObject("function")
            val paramsArray = functionObject?.getAsJsonArray("params")
            val functionName = functionObject?.get("name")?.asString
            // A missing params array trips the !! here, so the method returns "" instead of a
            // label without parameters.
            val functionText = if (paramsArray!!.size() > 0) {
                "Function：\n$functionName(${
                    paramsArray.map { it.asJsonObject.get("type").asString }.joinToString(",")
                })"
            } else {
                "Function：${functionName}()"
            }
            result = functionText
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Estimates the fee in native-currency units as a gas price times gasLimit, divided by
     * 10^decimals of the chain's native currency, with the currency symbol appended. toPlainString
     * keeps small values out of exponent notation. For example, gasLimit 0x5208 (21000) times a
     * price of 0x3b9aca00 (1000000000), with 18 decimals, gives 0.000021.
     */
    fun getFee(transactionInfo: JsonObject): String {
        var result = ""
        try {
            val typeValue = transactionInfo.getAsJsonObject("data")?.get("type")?.asString
            // Type "0x2" transactions carry maxFeePerGas instead of gasPrice, so this branch shows
            // the upper bound of the fee and passes scale 10 to toFixedScale. The other branch
            // uses gasPrice with scale 8.
            if (typeValue == "0x2") {
                // A missing maxFeePerGas or gasLimit trips the !!, and the catch leaves the result
                // as "".
                val maxFeePerGas: BigInteger =
                    transactionInfo.getAsJsonObject("data")?.get("maxFeePerGas")?.asString!!
                        .prefixedHexToBigInteger()
                val gasLimit: BigInteger =
                    transactionInfo.getAsJsonObject("data")?.get("gasLimit")?.asString!!
                        .prefixedHexToBigInteger()
                // Decimals and symbol come from whatever chain ParticleNetwork reports when this
                // runs, not from a field of the transaction.
                val nativeCurrency = ParticleNetwork.getChainInfo().nativeCurrency
                val decimals = nativeCurrency.decimals
                val result0 = (maxFeePerGas.multiply(gasLimit)).toBigDecimal()
                // The divisor is a power of ten, so the quotient has a terminating expansion, and
                // divide without a MathContext does not throw here.
                val result1 =
                    result0.divide(BigDecimal(10.0.pow(decimals.toDouble())))
                val fixedResult = DecimalUtils.toFixedScale(result1, 10)
                result = "${fixedResult.toPlainString()} ${ParticleNetwork.getChainInfo().nativeCurrency.symbol}"
            } else {
                // Any other type value, or a missing type, takes the gasPrice path; a missing
                // gasPrice or gasLimit trips the !! and yields "".
                val gasPrice: BigInteger =
                    transactionInfo.getAsJsonObject("data")?.get("gasPrice")?.asString!!
                        .prefixedHexToBigInteger()
                val gasLimit: BigInteger =
                    transactionInfo.getAsJsonObject("data")?.get("gasLimit")?.asString!!
                        .prefixedHexToBigInteger()
                val nativeCurrency = ParticleNetwork.getChainInfo().nativeCurrency
                val decimals = nativeCurrency.decimals
                val result0 =
                    gasLimit.toBigDecimal().multiply(gasPrice.toBigDecimal())
                val result1 =
                    result0.divide(BigDecimal(10.0.pow(decimals.toDouble())))
                val fixedValue = DecimalUtils.toFixedScale(result1, 8)
                result = "${fixedValue.toPlainString()} ${ParticleNetwork.getChainInfo().nativeCurrency.symbol}"
            }
        } catch (e: Exception) {
        }
        return result
    }
}
