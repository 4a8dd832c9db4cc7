package auth.core.adapter

import androidx.annotation.Keep
import com.alvalix.common.ConnectConfig
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.SocialLoginType
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * config of social login connect
 */
@Keep
data class ConnectConfigSocialLogin(
    @FieldAlias("loginType")
    val loginType: SocialLoginType,
    @FieldAlias("prompt")
    val prompt: LoginPrompt? = LoginPrompt.SelectAccount
) : ConnectConfig
