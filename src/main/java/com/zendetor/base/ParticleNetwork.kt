/*
 * A process-wide singleton that holds the SDK's settings: environment, selected chain, application
 * context, the AA service registry, appearance, language and fiat currency. init must run first:
 * it stores the environment, chain and context, sets up the preference and context holders, turns
 * on logging outside production and logs an open event. AA services are registered as a list and
 * indexed by "apiName_version". setAAService persists the chosen provider's name and version, and
 * getAAService later uses them to look the service up in that index again. openBuy fills any buy
 * parameters the caller leaves out from the stored settings, then opens the built URL.
 */
package com.zendetor.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate

import com.zendetor.base.analytics.AnalyticsAction
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.base.data.CountryInfo
import com.zendetor.base.iaa.IAAService
import com.zendetor.base.model.SecurityAccountConfig
import com.zendetor.base.utils.Constants
import com.zendetor.base.utils.MetaTool
import com.zendetor.base.utils.PNDeviceUtil
import com.zendetor.base.utils.PrefUtils
import com.zendetor.base.utils.WebUrlBuilder
import com.zendetor.support.AppContextHolder
import com.zendetor.support.LocaleCallback
import com.zendetor.support.Logger
import com.zendetor.support.PreferenceStore

import java.util.Locale

import network.particle.chains.ChainInfo

@Keep
@SuppressLint("StaticFieldLeak")
object ParticleNetwork {

    /**
     * The current AA service. setAAService sets it, and a matching registry entry replaces it in
     * getAAServiceByNameVersion and getPersistAAService.
     */
    var iAAService: IAAService? = null
        private set
    /**
     * This is lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set
    var isSdkInitialized = false
        private set
    /**
     * Stays null until setCountryFilter is called.
     */
    var countryFilter: ((CountryInfo) -> Boolean)? = null
        private set

    @JvmStatic
    var securityAccountConfig: SecurityAccountConfig = SecurityAccountConfig()

    /**
     * Solana is used until init or setChainInfo replaces it.
     */
    @get:JvmName("chainInfo")
    var chainInfo: ChainInfo = ChainInfo.solana
        private set

    @JvmStatic
    fun getChainInfo(): ChainInfo = chainInfo

    @get:JvmName("getEnv")
    @set:JvmName("setEnv")
    var env: Env = Env.PRODUCTION
        private set;

    @JvmStatic
    fun init(
        context: Context,
        env: Env = Env.PRODUCTION,
        chainInfo: ChainInfo
    ) {
        // Later init calls are ignored, so the first env and chain stay in place; change the chain
        // afterwards with setChainInfo.
        if (isSdkInitialized) return
        this.env = env
        this.chainInfo = chainInfo
        // Only the application context is kept, so an Activity passed in is not held by this
        // static object.
        this.context = context.applicationContext
        PrefUtils.init(this.context, "particle")
        AppContextHolder.setApplication(context.applicationContext as Application)
        // Logging is enabled for every environment except PRODUCTION.
        Logger.config.enabled = this.isDebug()
        AnalyticsService.logWithParticle(AnalyticsAction.OPEN);
        // The flag is set only after the earlier steps finish, so if one of them throws, the SDK
        // stays uninitialized and init can run again.
        isSdkInitialized = true
        Logger.info(
            "Particle Network Init",
            "SDK Version: env: " + env + ", chainName: " + chainName + ", chainId: " + getChainId()
                    + ", Android: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + ", Model: " + Build.MODEL
                    + ", Brand: " + Build.BRAND
        )
        PreferenceStore.instance()
            .putString("Locale.getDefault.country", Locale.getDefault().country, false)
    }

    @JvmStatic
    fun isEvmChain(): Boolean = chainInfo.isEvmChain()
    fun getChainId() = chainInfo.id
    val chainName get() = chainInfo.name.lowercase()

    /**
     * Replaced as a whole by registerAAServices.
     */
    private var registerAAServices : List<IAAService> = mutableListOf()

    /**
     * Keyed as "apiName_version", for example "X_1.0.0", and rebuilt from the list on each
     * registration.
     */
    private var mapAAServices: Map<String, IAAService> = mutableMapOf()

    /**
     * this will show [IAAService]'s mode status
     * @return true indicates that aaService is enable
     */
    @JvmStatic
    fun isAAModeEnable(): Boolean = iAAService?.isAAModeEnable() ?: false

    /**
     * this will show whether the persisted [IAAService] is registered
     * @return true indicates that aaService is enable
     */
    @JvmStatic
    fun isAAServiceEnable(): Boolean {
            // If no name was ever persisted, the key is built from null plus the version, and
            // "1.0.0" is used when no version was saved.
            val providerName = PreferenceStore.instance().getStringOrNull("pn_setting_aa_service")
            val version = PreferenceStore.instance().getString("pn_setting_aa_service_verison","1.0.0")
            // Checks only the registry, not whether iAAService is set.
            return  mapAAServices.containsKey(providerName+"_"+version)

    }


    @JvmStatic
    fun getAAService(): IAAService {
            // Throws NullPointerException when neither the registry nor the current service
            // provides one.
            return getPersistAAService()
        }


    /**
     * assert AAService is enable & Support 4337
     */
    @JvmStatic
    fun assertAASend(){
            // Throws only when a current service exists, its AA mode is on and the chain lacks
            // ERC-4337 support; getAAService may first swap in the persisted registry entry.
            if (iAAService != null && getAAService().isAAModeEnable() && !chainInfo.isSupportedERC4337()){
                throw RuntimeException("AAService is enable, but current chain is not supported")
            }
    }

    @JvmStatic
    fun isDarkMode(): Boolean {
        // SYSTEM follows the device night mode, DARK gives true and LIGHT gives false.
        return if (getAppearence() == ThemeEnum.SYSTEM) {
            PNDeviceUtil.isNightMode()
        } else if (getAppearence() == ThemeEnum.DARK)
            true
        else false
    }

    @JvmStatic
    fun isDebug(): Boolean = env != Env.PRODUCTION

    @JvmStatic
    fun getRegisterAAServices(): Map<String, IAAService> = mapAAServices

    @JvmStatic
    fun setAppearence(themeEnum: ThemeEnum) {
        // Stored by enum name, which getAppearence reads back with valueOf.
        PreferenceStore.instance().putString("pn_setting_appearence", themeEnum.name, false)
        // The accepted modes are -1 to 3, and all ThemeEnum modes (-1, 1, 2) fall in that range;
        // the default is changed only when it differs from the current one.
        val mode = themeEnum.mode;

        // switch the default night mode and re-apply it to every live delegate
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
        } else if (AppCompatDelegate.getDefaultNightMode() != mode) {
            // Sets the default night mode and re-applies it to every live delegate.
            AppCompatDelegate.setDefaultNightMode(mode)
        }

    }

    @JvmStatic
    fun getAppearence(): ThemeEnum {
        try {
            // An unknown stored name makes valueOf throw IllegalArgumentException, which is
            // caught, and SYSTEM is returned instead.
            val themeName = PreferenceStore.instance().getString("pn_setting_appearence", "SYSTEM")!!
            return ThemeEnum.valueOf(themeName)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return ThemeEnum.SYSTEM
    }

    fun assertSdkInitialize() {
        if (!isSdkInitialized){
            throw RuntimeException("Particle Network Sdk Not Init!")
        }
    }

    @JvmStatic
    fun setLanguage(languageEnum: LanguageEnum, persist: Boolean = false, propagate: Boolean = false) {
        // Throws if init has not run.
        assertSdkInitialize()
        PreferenceStore.instance().putString("language", languageEnum.name, false)

        val curLocale = languageEnum.locale

        // A null locale means the app follows the system: a marker is stored and the system
        // configuration's locale is applied.
        if (curLocale == null) {
            PreferenceStore.named("Utils").putString("KEY_LOCALE", "VALUE_FOLLOW_SYSTEM", true)
        } else {
            // Stored as language$country, for example "en$US".
            PreferenceStore.named("Utils").putString("KEY_LOCALE", curLocale.language + "\$" + curLocale.country, true)
        }

        AppContextHolder.updateLocale(
            curLocale ?: AppContextHolder.localeOf(Resources.getSystem().configuration),
            0,
            LocaleCallback(persist, propagate)
        );
    }

    @JvmStatic
    val language: LanguageEnum get() {
        // Unlike getAppearence, there is no fallback here: an unknown stored name makes valueOf
        // throw.
        val language = PreferenceStore.instance().getString("language", LanguageEnum.EN.name)!!
        return LanguageEnum.valueOf(language)
    }

    @JvmStatic
    fun openBuy(
        activity: Activity,
        walletAddress: String? = null,
        amount: Int? = null,
        fiatCoin: String? = null,
        cryptoCoin: String? = null,
        fixFiatCoin: Boolean = false,
        fixFiatAmt: Boolean = false,
        fixCryptoCoin: Boolean = false,
        theme: String? = null,
        language: String? = null,
        chainName: String? = null
    ) {
        // A caller-supplied language is used unchanged. Otherwise a locale with language "en" and
        // country "US" gives "en-us", and an empty country gives just "en".
        val currLanguage = if (language.isNullOrEmpty()) {
            val currentCountry = ParticleNetwork.language.locale.country.lowercase()
            if (!TextUtils.isEmpty(currentCountry))  {
                ParticleNetwork.language.locale.language + "-" + currentCountry
            } else {
                ParticleNetwork.language.locale.language
            }
        } else {
            language
        }

        // Empty or null fiat, crypto and theme values are replaced by the stored currency, the
        // lowercased native symbol of the chain and the appearance value (for example "auto");
        // chainName is passed through as given.
        BrowserUtils.loadURI(
            activity, WebUrlBuilder.buildBuyUrl(
                walletAddress, amount,
                if (fiatCoin.isNullOrEmpty()) ParticleNetwork.fiatCoin.value else fiatCoin,
                if (cryptoCoin.isNullOrEmpty()) chainInfo.nativeCurrency.symbol.lowercase() else cryptoCoin,
                fixFiatCoin, fixFiatAmt, fixCryptoCoin,
                if (theme.isNullOrEmpty()) getAppearence().value else theme, currLanguage, chainName
            )
        )
    }

    /**
     * Register AA services, keyed by provider name and version
     */
    @JvmStatic
    fun registerAAServices(registerAAServices: () -> List<IAAService>) {
        // Replaces earlier registrations entirely; when two services share a key, associateBy
        // keeps the later one.
        this.registerAAServices = registerAAServices()
        mapAAServices = this.registerAAServices.associateBy { it.getIAAProvider().apiName + "_" + it.getIAAProvider().version }

    }

    /**
     * Get the AA service registered under the given name and version
     */
    fun getAAServiceByNameVersion(name: String,version: String): IAAService {
        // The name is uppercased before lookup, so it matches only registry keys whose apiName is
        // uppercase.
        val upperName = name.uppercase()
        if (mapAAServices.containsKey(upperName+"_"+version)){
            iAAService = mapAAServices[upperName+"_"+version]
        }
        // With no match, the previous iAAService is returned if there is one; otherwise this
        // throws.
        return iAAService?:
        throw NullPointerException("aa service is null,call ParticleNetwork.initAAMode && ParticleNetwork.setAAService() first! ")
    }


    /**
     * Set the current AA service and persist its provider
     */
    @JvmStatic
    fun setAAService(aaService: IAAService) {
        iAAService = aaService
        // Persisting the provider lets getAAService find this service again from the registry, as
        // long as it is registered.
        saveAAService(aaService)
    }

    @JvmStatic
    fun setChainInfo(chainInfo: ChainInfo) {
        // Has no init check; isEvmChain, getChainId and chainName all read the new value.
        this.chainInfo = chainInfo
    }

    fun setCountryFilter(filter: (CountryInfo) -> Boolean) {
        countryFilter = filter
    }

    /**
     * get Persist AAService
     */
    private fun getPersistAAService(): IAAService{
        val providerName = PreferenceStore.instance().getStringOrNull("pn_setting_aa_service")
        val version = PreferenceStore.instance().getString("pn_setting_aa_service_verison","1.0.0")
        // Unlike getAAServiceByNameVersion, the stored name is not uppercased; on a miss, the
        // current iAAService is kept.
        if (mapAAServices.containsKey(providerName+"_"+version)){
            iAAService = mapAAServices[providerName+"_"+version]
        }
        return iAAService?: throw NullPointerException("aa service is null,call ParticleNetwork.setAAService() first!")
    }

    private fun saveAAService(aaService: IAAService) {
        PreferenceStore.instance().putString("pn_setting_aa_service",aaService.getIAAProvider().apiName, false)
        PreferenceStore.instance().putString("pn_setting_aa_service_verison",aaService.getIAAProvider().version, false)
    }
    
    /**
     * Get project config in Android AndroidManifest.xml Meta
     */
    fun getProjectUUID(): String {
        // Reads AndroidManifest meta-data under this key; the two methods below work the same way
        // with their own keys.
        return MetaTool.getMetaData("particle.network.project_id")
    }

    fun getProjectClientID(): String {
        return MetaTool.getMetaData("particle.network.project_client_key")
    }

    fun getProjectAppUUID(): String {
        return MetaTool.getMetaData("particle.network.app_id")
    }

    @JvmStatic
    fun ParticleNetwork.setFiatCoin(currency: CurrencyEnum) {
        // Requires init to have run.
        ParticleNetwork.assertSdkInitialize()
        PrefUtils.setSettingString(Constants.KEY_CURRENCY, currency.value)
    }

    @JvmStatic
    val ParticleNetwork.fiatCoin: CurrencyEnum
        get() {
            // The stored value is uppercased and matched to a constant name; a value with no
            // matching constant makes valueOf throw IllegalArgumentException.
            return PrefUtils.getSettingString(Constants.KEY_CURRENCY, CurrencyEnum.USD.value)!!
                .uppercase().let { CurrencyEnum.valueOf(it) }
        }

}
