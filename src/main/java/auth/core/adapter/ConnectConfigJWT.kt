package auth.core.adapter

import androidx.annotation.Keep
import com.alvalix.common.ConnectConfig

/**
 * config of jwt connect
 */
@Keep
data class ConnectConfigJWT(
    val jwt: String,
) : ConnectConfig
