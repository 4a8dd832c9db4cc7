package auth.core.adapter

import androidx.annotation.Keep
import com.alvalix.common.ConnectConfig
import com.zendetor.base.model.LoginPageConfig
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.SupportLoginType
import com.google.gson.annotations.SerializedName

/**
 * config of email connect
 */
@Keep
data class ConnectConfigEmail(
    @SerializedName("email")
    val email: String = "",
    @SerializedName("code")
    val code: String = "",
    @SerializedName("supportLoginTypes")
    val supportLoginTypes: List<SupportLoginType> = SupportLoginType.values().toList(),
    @SerializedName("prompt")
    val prompt: LoginPrompt? = null,
    @SerializedName("loginPageConfig")
    val loginPageConfig: LoginPageConfig? = null,
) : ConnectConfig
