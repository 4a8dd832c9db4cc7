/*
 * Pins the chain extension rules on fixed ChainInfo values: which chains count as Tron or support
 * DID, buying or bridging, and which have a swap URL. It also checks that getRpcUrl returns the
 * chain's own rpcUrl. Runs as a plain JUnit test without Robolectric.
 */
package com.zendetor.base

import network.particle.chains.ChainInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChainExtTest {

    @Test
    fun chainRules() {
        assertTrue(ChainInfo.Tron.isTron())
        assertFalse(ChainInfo.Ethereum.isTron())
        assertTrue(ChainInfo.Polygon.isSupportedDID())
        assertFalse(ChainInfo.Solana.isSupportedDID())
        assertTrue(ChainInfo.Ethereum.isSupportedBuy())
        assertTrue(ChainInfo.Base.isSupportedBridge())
        assertFalse(ChainInfo.Solana.isSupportedBridge())
        assertNull(ChainInfo.Ethereum.getDAppSwapUrl())
        assertEquals("https://arbswap.io/?chainId=42170", ChainInfo.ArbitrumNova.getDAppSwapUrl())
        assertEquals(ChainInfo.Ethereum.rpcUrl, ChainInfo.Ethereum.getRpcUrl())
        // no AA service was ever set, so no chain takes ERC-4337
        assertFalse(ChainInfo.Ethereum.isSupportedERC4337())
    }

    @Test
    fun nativeAddresses() {
        // Three spellings count as the native token; any other address, such as one made of ones,
        // does not.
        assertTrue("0x0000000000000000000000000000000000000000".isEvmNativeAddress())
        assertTrue("0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE".isEvmNativeAddress())
        assertTrue("native".isEvmNativeAddress())
        assertFalse("0x1111111111111111111111111111111111111111".isEvmNativeAddress())
    }
}
