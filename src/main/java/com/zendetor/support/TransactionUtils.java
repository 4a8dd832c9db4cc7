/*
 * Builds Ethereum-style hex signatures and web3j RawTransaction objects from string fields.
 * padTo64 left-pads hex components to 64 characters, and encodeSignature concatenates r, s and v
 * into one 0x-prefixed string. createRawTransaction parses the hex nonce and fee fields with
 * web3j's Numeric, then picks the EIP-1559 or legacy RawTransaction factory by the runtime type of
 * the EVMTransaction.
 */
package com.zendetor.support;

import android.text.TextUtils;

import com.zendetor.base.ParticleNetwork;
import com.zendetor.base.model.EIP1559TransactionData;
import com.zendetor.base.model.EVMTransaction;
import com.zendetor.base.model.LegacyTransactionData;

import java.math.BigInteger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import org.web3j.crypto.RawTransaction;
import org.web3j.utils.Numeric;
import org.web3j.utils.Strings;

public abstract class TransactionUtils {

    public static String padTo64(String str) {
        int length = str.length();
        if (length > 64) {
            throw new UnsupportedOperationException(StringHelper.concatThree("Value ", str, "is larger then length 64"));
        }
        // Pads with leading zeros only: "abc" becomes 61 zeros followed by "abc", a 64-character
        // string is returned as is, and a longer one throws.
        return length < 64 ? Strings.zeros(64 - length) + str : str;
    }

    // Joins r, s and v into a hex signature; v below 27 is shifted by 27.
    public static final String encodeSignature(int v, String r, String s) {
        Intrinsics.checkNotNullParameter(r, "r");
        Intrinsics.checkNotNullParameter(s, "s");
        int adjustedV = v;
        // Example: v=0 becomes 27, hex "1b", and v=1 becomes 28, hex "1c"; a v of 27 or 28 is left
        // as is.
        if(v < 27) {
            adjustedV = v+27;
        }
        String paddedR = padTo64(r);
        String paddedS = padTo64(s);
        String vSign = Integer.toHexString(adjustedV);

        // With 64-character r and s and a two-digit v, the result is "0x" plus 130 hex digits.
        String encoded = Numeric.prependHexPrefix(paddedR+paddedS+vSign);
        Intrinsics.checkNotNullExpressionValue(encoded, "prependHexPrefix(...)");
        return encoded;
    }

    public static RawTransaction createRawTransaction(String nonce, EVMTransaction transaction) {
        Intrinsics.checkNotNullParameter(nonce, "nonce");
        CharsKt.checkRadix(16);
        // The nonce comes as hex with its 0x (the preview's "0x0").
        BigInteger nonceValue = Numeric.toBigInt(nonce);
        RawTransaction createTransaction;
        if (transaction instanceof EIP1559TransactionData) {
            // EIP-1559 transactions carry the chain id, read from ParticleNetwork at call time,
            // while the legacy branch builds its transaction without one.
            long chainId = ParticleNetwork.INSTANCE.getChainId();
            EIP1559TransactionData eip1559Transaction = (EIP1559TransactionData) transaction;
            BigInteger maxPriorityFeePerGas = Numeric.toBigInt(eip1559Transaction.getMaxPriorityFeePerGas());
            Intrinsics.checkNotNullExpressionValue(maxPriorityFeePerGas, "toBigInt(...)");
            BigInteger maxFeePerGas = Numeric.toBigInt(eip1559Transaction.getMaxFeePerGas());
            Intrinsics.checkNotNullExpressionValue(maxFeePerGas, "toBigInt(...)");
            BigInteger gasLimit = Numeric.toBigInt(eip1559Transaction.getGasLimit());
            Intrinsics.checkNotNullExpressionValue(gasLimit, "toBigInt(...)");
            String to = eip1559Transaction.getTo();
            Intrinsics.checkNotNull(to);
            // An empty or null data string becomes "0x", meaning no call data.
            String data = !TextUtils.isEmpty(eip1559Transaction.getData()) ? eip1559Transaction.getData() : "0x";
            BigInteger value;

            // A missing value means a zero-value transfer rather than a parse failure in
            // Numeric.toBigInt.
            if (TextUtils.isEmpty(eip1559Transaction.getValue())) {
                value = BigInteger.valueOf(0L);
            } else {
                value = Numeric.toBigInt(eip1559Transaction.getValue());
            }
            Intrinsics.checkNotNull(value);

            createTransaction = RawTransaction.createTransaction(chainId, nonceValue, gasLimit, to, value, data, maxPriorityFeePerGas, maxFeePerGas);
            Intrinsics.checkNotNullExpressionValue(createTransaction, "createTransaction(...)");
        } else {
            // Every transaction that is not EIP1559TransactionData is cast to
            // LegacyTransactionData, so any other EVMTransaction subtype fails here with
            // ClassCastException.
            LegacyTransactionData legacyTransaction = (LegacyTransactionData) transaction;
            BigInteger gasPrice = Numeric.toBigInt(legacyTransaction.getGasPrice());
            Intrinsics.checkNotNullExpressionValue(gasPrice, "toBigInt(...)");
            BigInteger gasLimit = Numeric.toBigInt(legacyTransaction.getGasLimit());
            Intrinsics.checkNotNullExpressionValue(gasLimit, "toBigInt(...)");
            String to = legacyTransaction.getTo();
            Intrinsics.checkNotNull(to);
            String data = !TextUtils.isEmpty(legacyTransaction.getData()) ? legacyTransaction.getData() : "0x";

            BigInteger value;
            if (TextUtils.isEmpty(legacyTransaction.getValue())) {
                value = BigInteger.valueOf(0L);
            } else {
                value = Numeric.toBigInt(legacyTransaction.getValue());
            }
            Intrinsics.checkNotNull(value);
            // Legacy fields map onto web3j's six-argument factory: nonce, gasPrice, gasLimit, to,
            // value and data.
            createTransaction = RawTransaction.createTransaction(nonceValue, gasPrice, gasLimit, to, value, data);
            Intrinsics.checkNotNullExpressionValue(createTransaction, "createTransaction(...)");
        }
        return createTransaction;
    }

}
