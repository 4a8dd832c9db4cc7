/*
 * Version constants whose nameValue strings the provider objects use as their version and as keys
 * of their chain-id tables.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep

@Keep
enum class AAProviderVersion(val nameValue: String){
    V1_0_0("1.0.0"),
    V1_0_2("1.0.2"),
    V2_0_0("2.0.0")
}
