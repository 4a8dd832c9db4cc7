/*
 * Drives ParticleNetwork's process-wide settings after one init on Env.DEV: the project ids, then
 * the chain, appearance, language, fiat currency and country filter, each read back after it is
 * set. Every setter changes the same shared object, so later checks see the earlier changes.
 */
package com.zendetor.base

import org.robolectric.RuntimeEnvironment
import com.zendetor.base.ParticleNetwork.fiatCoin
import com.zendetor.base.ParticleNetwork.setFiatCoin
import com.zendetor.base.data.CountryInfo
import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParticleNetworkTest {

    @Test
    fun initKeepsChainSettingsAndReadsProjectIds() {
        val app = RuntimeEnvironment.getApplication()
        ParticleNetwork.init(app, Env.DEV, ChainInfo.Ethereum)
        ParticleNetwork.setChainInfo(ChainInfo.Ethereum)
        // These are the local project values read for DEV; the analytics and connect tests expect
        // the same ones.
        assertEquals("local-project", ParticleNetwork.getProjectUUID())
        assertEquals("local-client-key", ParticleNetwork.getProjectClientID())
        assertEquals("local-app", ParticleNetwork.getProjectAppUUID())
        assertEquals(1L, ParticleNetwork.getChainId())
        assertTrue(ParticleNetwork.isEvmChain())

        // Switching to Solana changes chainName and makes isEvmChain false, without a new init.
        ParticleNetwork.setChainInfo(ChainInfo.Solana)
        assertEquals("solana", ParticleNetwork.chainName)
        assertEquals(false, ParticleNetwork.isEvmChain())

        ParticleNetwork.setAppearence(ThemeEnum.DARK)
        assertEquals(ThemeEnum.DARK, ParticleNetwork.getAppearence())
        assertTrue(ParticleNetwork.isDarkMode())

        ParticleNetwork.setLanguage(LanguageEnum.JA)
        assertEquals(LanguageEnum.JA, ParticleNetwork.language)

        ParticleNetwork.setFiatCoin(CurrencyEnum.JPY)
        assertEquals(CurrencyEnum.JPY, ParticleNetwork.fiatCoin)

        // The filter is a predicate on CountryInfo. getAllCountryInfos applies it to the full
        // list, so code "JP" leaves one entry.
        ParticleNetwork.setCountryFilter { it.code == "JP" }
        val countries = CountryInfo.getAllCountryInfos(ParticleNetwork.countryFilter)
        assertEquals(listOf(CountryInfo("Japan", "JP", "81")), countries)
    }
}
