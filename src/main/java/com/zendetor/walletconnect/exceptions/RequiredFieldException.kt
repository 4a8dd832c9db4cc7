/*
 * Particle exception whose message names the field that is required.
 */
package com.zendetor.walletconnect.exceptions

import androidx.annotation.Keep
import com.zendetor.support.ParticleException

@Keep
class RequiredFieldException(val field: String = "") : ParticleException("'$field' is required")
