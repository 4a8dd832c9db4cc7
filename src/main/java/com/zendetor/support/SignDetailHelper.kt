/*
 * Turns a pending signing request into something to show the user: a TransDetail with a title and
 * content string, or a SignResult marker when there is nothing to show. buildSignDetail is the
 * entry point. On non-EVM chains it sends the request data held in WalletSigner to the
 * enhancedDeserializeTransaction RPC through deserializeTransaction. On EVM chains it sends typed
 * data or an encoded raw transaction to particle_ deserialize methods and maps the returned type
 * field to a matching summary, with getTransactionAmount supplying the address string. Text comes
 * from ParticleNetwork.context and currency details from ParticleNetwork.getChainInfo(), and
 * errors caught inside the try blocks end in null, NONE or a fallback summary.
 */
package com.zendetor.support

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zendetor.auth.data.SignedType
import com.zendetor.auth.data.TransactionType
import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.JsonRpcResponse
import com.zendetor.auth.ui.sign.utils.TransDetail
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.HexUtils
import org.web3j.crypto.TransactionEncoder

/**
 * Holds no fields of its own. Everything it reads is global state in ParticleNetwork, WalletSigner
 * and UserSession, so results depend on those being set for the current request.
 */
object SignDetailHelper {
    /**
     * Returns one string picked from a deserialized transaction JSON by its type field. For the
     * ERC-20 and NFT types it is the value of an entry in data.function.params, and for any other
     * type it is data.to. Callers use the result as the address to shorten and show. It returns an
     * empty string when the chosen value is absent or any lookup throws, for example a non-object
     * element, a JsonNull type or an index past the end of the array.
     */
    @JvmStatic
    fun getTransactionAmount(json: JsonObject): String {
        try {
            // A missing type gives null, which matches no TransactionType value and so takes the
            // data.to branch.
            val type = json["type"]?.asString
            var result: String? = null
            val data = json.getAsJsonObject("data")
            val function = data?.getAsJsonObject("function")
            // params stays null unless both data and data.function exist. A params member that is
            // present but not an array throws ClassCastException and ends in the empty result.
            val params = if (data != null && function != null) {
                function.getAsJsonArray("params")
            } else null
            if (type == TransactionType.Erc20Transfer.value) {
                if (params != null) {
                    // A three-element params list is read at index 1 and any other size at index
                    // 0. For example, size 3 reads params[1].value and size 2 reads
                    // params[0].value. An empty list throws from get and the method returns "".
                    val amount =
                        params.get(if (params.size() == 3) 1 else 0)?.asJsonObject?.get("value")
                    result = amount?.asString
                }
                // Without a value, control skips the remaining branches and ends at the
                // empty-string return.
                if (result != null) return result
            } else if (type == TransactionType.Erc20Approve.value) {
                if (params != null) {
                    val amount = params.get(0)?.asJsonObject?.get("value")
                    result = amount?.asString
                }
                if (result != null) return result
            } else if (type == TransactionType.Erc721Tranfer.value || type == TransactionType.Erc1155Tranfer.value) {
                if (params != null) {
                    // NFT transfers read params[1], so a params list with fewer than two entries
                    // throws and yields "".
                    val amount = params.get(1)?.asJsonObject?.get("value")
                    result = amount?.asString
                }
                if (result != null) return result
            } else {
                // Reads data.to straight from json again. If there is no data object, result stays
                // null and the method returns "".
                val to = json.getAsJsonObject("data")?.get("to")
                result = to?.asString
                if (result != null) return result
            }
        } catch (ignore: Exception) {
        }
        return ""
    }

    // Builds a sending summary for a non-EVM transaction from its estimated NFT, token or native changes;
    // null when the request fails or nothing changes.
    suspend fun deserializeTransaction(data: String): TransDetail? {
        try {
            val paramList = data.toParamList()
            val req = JsonRpcRequest("enhancedDeserializeTransaction", paramList)
            val resp = JsonRpcClient.request(req)
            // A failed response goes to the null return. A successful one with no estimatedChanges
            // object makes the array reads throw NullPointerException, which also returns null.
            if (resp.isSuccess) {
                val json = resp.result!!.asJsonObject
                val estimatedChanges =
                    resp.result!!.asJsonObject.getAsJsonObject("estimatedChanges")
                val sols = estimatedChanges.getAsJsonArray("sols")
                val nfts = estimatedChanges.getAsJsonArray("nfts")
                val tokens = estimatedChanges.getAsJsonArray("tokens")
                // Priority is NFTs, then tokens, then native lamport changes. Only the first
                // non-empty array is summarised, even when several changed.
                if (!nfts.isEmpty()) {
                    // first throws NoSuchElementException when no NFT has a negative amountChange,
                    // and the catch turns that into null. The sign stays in the text: amountChange
                    // -1 with name Foo gives "-1 Foo".
                    val nftChange = nfts.first { it.asJsonObject["amountChange"].asLong < 0 }
                    val nftName =
                        "${nftChange.asJsonObject["amountChange"].asLong} ${nftChange.asJsonObject["name"].asString}"
                    return TransDetail(
                        ParticleNetwork.context.getString(AccountStringIds.ac_sign_title_confirm_sending),
                        ParticleNetwork.context.getString(
                            AccountStringIds.ac_sign_send, nftName
                        ),
                        deserializeTypedData = json
                    )
                } else if (!tokens.isEmpty()) {
                    val tokenChange = tokens.first { it.asJsonObject["amountChange"].asLong < 0 }
                    val amount = tokenChange.asJsonObject["amountChange"].asLong.toString()
                    // An empty symbol falls back to the shortened mint address. A missing symbol
                    // member throws, giving null.
                    val currency = if (TextUtils.isEmpty(tokenChange.asJsonObject["symbol"].asString)) {
                        val mint = tokenChange.asJsonObject["mint"].asString
                        AddressFormatter.shortenAddress(mint)
                    } else {
                        tokenChange.asJsonObject["symbol"].asString
                    }
                    val decimals = tokenChange.asJsonObject["decimals"].asInt
                    // The negative amountChange, as a string, goes to formatUnits with the token
                    // decimals. For example, -2500000 with decimals 6 passes "-2500000" and 6.
                    val tokenName =
                        "${formatUnits(amount, decimals)} $currency"
                    return TransDetail(
                        ParticleNetwork.context.getString(AccountStringIds.ac_sign_title_confirm_sending),
                        ParticleNetwork.context.getString(
                            AccountStringIds.ac_sign_send, tokenName
                        ),
                        deserializeTypedData = json
                    )
                } else if (!sols.isEmpty()) {
                    // The sender is the first entry with a negative lamportsChange, and the method
                    // returns null if there is none. The receiver is the first entry with a
                    // positive change.
                    val lamportSender = sols.first { it.asJsonObject["lamportsChange"].asLong < 0 }
                    val lamportReceiver = sols.firstOrNull { it.asJsonObject["lamportsChange"].asLong > 0 }
                    val amount = lamportSender.asJsonObject["lamportsChange"].asLong.toString()
                    // If no entry has a positive change, the sender's own address is shown as the
                    // destination.
                    val to = (lamportReceiver
                        ?: lamportSender).asJsonObject["address"].asString
                    // Lamports are formatted with the decimals and symbol of the current chain's
                    // native currency from ParticleNetwork.
                    val currency =
                        "${formatUnits(amount, ParticleNetwork.getChainInfo().nativeCurrency.decimals)} ${
                            ParticleNetwork.getChainInfo().nativeCurrency.symbol
                        }"
                    val address = AddressFormatter.shortenAddress(to)
                    return TransDetail(
                        ParticleNetwork.context.getString(AccountStringIds.ac_sign_title_confirm_sending),
                        ParticleNetwork.context.getString(
                            AccountStringIds.ac_sign_title_confirm_sending_content,
                            currency,
                            address
                        ),
                        deserializeTypedData = json
                    )
                }
            }
            // Reached on a failed response, or when all three change arrays are empty.
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns a TransDetail to show before signing, SignResult.SKIP for plain messages, or
     * SignResult.NONE when no summary applies. content is read only for typed data; transaction
     * data comes from WalletSigner.
     */
    suspend fun buildSignDetail(type: SignedType, content: String): Any? {
        // The non-EVM path handles only Message, SignTransaction, SignSendTransaction and
        // SignAllTransactions. MessageUnique and typed data get NONE here.
        if (!ParticleNetwork.isEvmChain()) {
            return when (type) {
                SignedType.Message,
                -> SignResult.SKIP

                SignedType.SignTransaction,
                SignedType.SignSendTransaction,
                -> {
                    // signData must be set before this call. The !! throws NullPointerException
                    // outside any try, so the exception escapes this method.
                    val data = WalletSigner.signData!!
                    val detail = deserializeTransaction(data)
                    if (detail != null) {
                        // Signing without sending replaces the confirm-sending title with the
                        // signature title and keeps the content.
                        if (type == SignedType.SignTransaction) {
                            detail.title =
                                ParticleNetwork.context
                                    .getString(AccountStringIds.ac_sign_title_signature)
                        }
                        return detail
                    } else {
                        SignResult.NONE
                    }
                }

                SignedType.SignAllTransactions -> {
                    val transactions = WalletSigner.transactions
                    // Only the first transaction's content is shown.
                    val details = transactions.map { deserializeTransaction(it) }
                    if (details.isNotEmpty() && details[0] != null) {
                        // A new TransDetail is built so the signature title is used. It becomes
                        // the value of the when expression that the non-EVM branch returns.
                        TransDetail(
                            ParticleNetwork.context
                                .getString(AccountStringIds.ac_sign_title_signature),
                            details[0]!!.content,
                            deserializeTypedData = details[0]!!.deserializeTypedData
                        )
                    } else {
                        return SignResult.NONE
                    }
                }

                else -> SignResult.NONE
            }
        }
        // From here the chain is EVM.
        return when (type) {
            SignedType.TypedData, SignedType.TypedDataUnique -> {
                var resp: Any? = null
                try {
                    // Any exception from decoding, the request, the cast or the JSON walk is
                    // swallowed by the catch below, and the generic typed-data summary is
                    // returned.
                    val key = HexUtils.decodeWithPrefix(content)
                    val req =
                        JsonRpcRequest("particle_deserializeTypedData", key.toParamList())
                    resp = JsonRpcClient.request(req)
                    // resp is held as Any? and cast to JsonRpcResponse<JsonElement>. Only a
                    // successful seaport_nft_listing result gets a specific summary; every other
                    // type or a failed response reaches the generic one.
                    if ((resp as JsonRpcResponse<JsonElement>).isSuccess) {
                        val json = resp.result!!.asJsonObject
                        val type = json["type"]?.asString
                        if (type == "seaport_nft_listing") {
                            val data = json.getAsJsonObject("data")
                            val offers = data?.getAsJsonArray("offer")
                            val offerCount = offers?.size()
                            if (offerCount != null && offerCount > 0) {
                                val offer = offers?.get(0)?.asJsonObject
                                // Only the first offer entry is shown. A missing amount shows 0
                                // and a missing name shows NFT. For example, amount 3 named Foo
                                // formats with "3", "Foo" and "seaport". A non-numeric amount
                                // throws, giving the generic summary.
                                val offerFinal = offer?.get("amount")?.asInt ?: 0
                                val nftName = offer?.get("name")?.asString ?: "NFT"
                                return TransDetail(
                                    ParticleNetwork.context
                                        .getString(AccountStringIds.ac_sign_title_list),
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_list_content,
                                        "$offerFinal", nftName, "seaport"
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // falls back to the generic typed data detail
                }
                return TransDetail(
                    ParticleNetwork.context
                        .getString(AccountStringIds.ac_sign_typed_data),
                    ParticleNetwork.context
                        .getString(AccountStringIds.ac_sign_title_signature_content)
                )
            }

            // On EVM chains both message kinds are skipped.
            SignedType.Message, SignedType.MessageUnique -> SignResult.SKIP
            SignedType.SignSendTransaction -> {
                // Requires a logged-in user with a current chain wallet address. These !! calls
                // sit outside the try blocks and throw to the caller when a value is missing.
                val user = UserSession.getUserData()!!
                val from = user.currChainWallet!!.publicAddress!!
                var resp: Any? = null
                try {
                    val transaction = WalletSigner.transaction!!
                    // The transaction held by WalletSigner is turned into a raw transaction with
                    // "0x0" as the first argument. It is then encoded unsigned by web3j's
                    // TransactionEncoder and hex-prefixed, so the server can deserialize it
                    // together with the sender address.
                    val tx =
                        TransactionUtils.createRawTransaction(
                            "0x0",
                            transaction
                        )
                    val rpcTxRawHex = HexUtils.encodeWithPrefix(TransactionEncoder.encode(tx))
                    val req =
                        JsonRpcRequest(
                            "particle_deserializeTransaction",
                            arrayOf(
                                from,
                                rpcTxRawHex,
                            ).toParamList()
                        )
                    resp = JsonRpcClient.request(req)
                } catch (e: Exception) {
                    // Any failure while building or sending the request returns the unknown
                    // summary showing the user's own shortened address.
                    e.printStackTrace()
                    val result =
                        TransDetail(
                            ParticleNetwork.context.getString(
                                AccountStringIds.ac_sign_title_unknown
                            ),
                            ParticleNetwork.context.getString(
                                AccountStringIds.ac_sign_title_unknown_content,
                                AddressFormatter.shortenAddress(from)
                            )
                        )
                    return result
                }
                try {
                    // A second try covers the response walk. A thrown error, or a case that
                    // returns nothing, continues to the same unknown summary after it.
                    resp = resp as JsonRpcResponse<JsonElement>
                    Logger3.log("response: $resp")
                    if (resp.isSuccess) {
                        val json = resp.result!!.asJsonObject
                        val type = json["type"]?.asString
                        // Native transfers take the amount from
                        // estimatedChanges.natives[0].nativeChange. The recipient comes from
                        // getTransactionAmount, which returns data.to for this type.
                        if (type == TransactionType.NativeTransfer.value) {
                            val sols = json
                                .getAsJsonObject("estimatedChanges")
                                .getAsJsonArray("natives")
                                .get(0).asJsonObject
                            val to = getTransactionAmount(json)
                            val amount = sols["nativeChange"].asString
                            val currency =
                                "${
                                    formatUnits(
                                        amount,
                                        ParticleNetwork.getChainInfo().nativeCurrency.decimals
                                    )
                                } ${ParticleNetwork.getChainInfo().nativeCurrency.symbol}"
                            val address = AddressFormatter.shortenAddress(to)
                            val result =
                                TransDetail(
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_confirm_sending
                                    ),
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_confirm_sending_content,
                                        currency,
                                        address
                                    ),
                                    deserializeTypedData = json
                                )
                            return result
                        }
                        // For ERC-20 transfers, getTransactionAmount returns params[1].value when
                        // there are three params, or params[0].value otherwise, instead of
                        // data.to. That string is the one shortened as the address.
                        if (type == TransactionType.Erc20Transfer.value) {
                            val tokens = json
                                .getAsJsonObject("estimatedChanges")
                                .getAsJsonArray("tokens")
                                .get(0).asJsonObject
                            val to = getTransactionAmount(json)
                            val amount = tokens["amountChange"].asString
                            val symbol = tokens["symbol"].asString
                            val decimals = tokens["decimals"].asInt
                            val currency = "${formatUnits(amount, decimals)} $symbol"
                            val address = AddressFormatter.shortenAddress(to)
                            val result =
                                TransDetail(
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_confirm_sending
                                    ),
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_confirm_sending_content,
                                        currency,
                                        address
                                    ),
                                    deserializeTypedData = json
                                )
                            return result
                        }
                        // Approvals show the same string as both title and content, with no amount
                        // or address.
                        if (type == TransactionType.Erc20Approve.value) {
                            val result =
                                TransDetail(
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_approve_erc20
                                    ),
                                    ParticleNetwork.context
                                        .getString(AccountStringIds.ac_sign_title_approve_erc20),
                                    deserializeTypedData = json
                                )
                            return result
                        }
                        if (type == TransactionType.Erc721Tranfer.value ||
                            type == TransactionType.Erc1155Tranfer.value
                        ) {
                            val nfts = json.getAsJsonObject("estimatedChanges")
                                .getAsJsonArray("nfts")
                            // An empty nfts array still produces a summary with blanks. currency
                            // becomes "" after trim, or just the amount when the name is missing:
                            // amount "1" with no name gives "1".
                            val nft = if (nfts.size() > 0) {
                                nfts.get(0).asJsonObject
                            } else null
                            val to = getTransactionAmount(json)
                            val amount = nft?.get("amountChange")?.asString
                            val name = nft?.get("name")?.asString
                            val currency = "${amount ?: ""} ${name ?: ""}".trim()
                            val address = AddressFormatter.shortenAddress(to)
                            val result = TransDetail(
                                ParticleNetwork.context.getString(
                                    AccountStringIds.ac_sign_title_send_nft
                                ),
                                ParticleNetwork.context.getString(
                                    AccountStringIds.ac_sign_title_confirm_sending_content,
                                    currency,
                                    address
                                ),
                                deserializeTypedData = json
                            )
                            return result
                        }
                        // Seaport fulfil and cancel show data.from rather than a recipient. When
                        // the nfts array is empty neither one returns here, and control reaches
                        // the unknown summary after the try.
                        if (type == TransactionType.SeaportFulfillOrder.value) {
                            val nfts = json.getAsJsonObject("estimatedChanges")
                                .getAsJsonArray("nfts")
                            // This from shadows the user's address for the rest of the branch.
                            val from = json.getAsJsonObject("data").get("from").asString
                            if (nfts.size() > 0) {
                                val nft = nfts.get(0).asJsonObject
                                val amount = nft.asJsonObject["amountChange"].asString
                                val name = nft["name"].asString
                                val currency = "$amount $name"
                                val address = AddressFormatter.shortenAddress(from)
                                val result = TransDetail(
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_buy_nft
                                    ),
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_buy_nft_content,
                                        currency,
                                        address
                                    ),
                                    deserializeTypedData = json
                                )
                                return result
                            }
                        } else if (type == TransactionType.SeaportCancelOrder.value) {
                            val nfts = json.getAsJsonObject("estimatedChanges")
                                .getAsJsonArray("nfts")
                            val from = json.getAsJsonObject("data").get("from").asString
                            if (nfts.size() > 0) {
                                val nft = nfts.get(0).asJsonObject
                                val amount = nft.asJsonObject["amountChange"].asString
                                val name = nft["name"].asString
                                val currency = "$amount $name"
                                val address = AddressFormatter.shortenAddress(from)
                                val result = TransDetail(
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_cancel_nft_list
                                    ),
                                    ParticleNetwork.context.getString(
                                        AccountStringIds.ac_sign_title_cancel_nft_list_content,
                                        currency,
                                        address
                                    ),
                                    deserializeTypedData = json
                                )
                                return result
                            }
                        } else {
                            // Any other type is shown as unknown, using the data.to value that
                            // getTransactionAmount returns for types it does not list.
                            val to = getTransactionAmount(json)
                            val result = TransDetail(
                                ParticleNetwork.context.getString(
                                    AccountStringIds.ac_sign_title_unknown
                                ),
                                ParticleNetwork.context.getString(
                                    AccountStringIds.ac_sign_title_unknown_content,
                                    AddressFormatter.shortenAddress(to)
                                ),
                                deserializeTypedData = json
                            )
                            return result
                        }
                    }
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
                // Reached after a failed response, a caught parse error, or a Seaport result with
                // no NFT changes. It shows the signing user's address.
                val result =
                    TransDetail(
                        ParticleNetwork.context.getString(
                            AccountStringIds.ac_sign_title_unknown
                        ),
                        ParticleNetwork.context.getString(
                            AccountStringIds.ac_sign_title_unknown_content,
                            AddressFormatter.shortenAddress(from)
                        )
                    )
                return result

            }

            else -> SignResult.NONE
        }
    }

}
