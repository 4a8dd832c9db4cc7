package auth.core.adapter

import androidx.annotation.Keep
import com.alvalix.common.ConnectConfig
import com.zendetor.base.model.LoginPageConfig
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.SupportLoginType
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * config of email connect
 */
@Keep
data class ConnectConfigEmail(
    @FieldAlias("email")
    val email: String = "",
    @FieldAlias("code")
    val code: String = "",
    @FieldAlias("supportLoginTypes")
    val supportLoginTypes: List<SupportLoginType> = SupportLoginType.values().toList(),
    @FieldAlias("prompt")
    val prompt: LoginPrompt? = null,
    @FieldAlias("loginPageConfig")
    val loginPageConfig: LoginPageConfig? = null,
) : ConnectConfig
