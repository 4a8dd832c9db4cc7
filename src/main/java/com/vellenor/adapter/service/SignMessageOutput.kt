/*
 * Output of message signing, holding a single signature string.
 */
package com.vellenor.adapter.service

data class SignMessageOutput(
    var signature: String
) : PhantomOutput()
