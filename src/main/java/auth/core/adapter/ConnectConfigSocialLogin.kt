package auth.core.adapter

import androidx.annotation.Keep
import com.alvalix.common.ConnectConfig
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.SocialLoginType
import com.google.gson.annotations.SerializedName

/**
 * config of social login connect
 */
@Keep
data class ConnectConfigSocialLogin(
    @SerializedName("loginType")
    val loginType: SocialLoginType,
    @SerializedName("prompt")
    val prompt: LoginPrompt? = LoginPrompt.SelectAccount
) : ConnectConfig
