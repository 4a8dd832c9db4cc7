/*
 * Runs the account-abstraction (ERC-4337) service of ParticleNetwork under Robolectric against a
 * local server, whose port comes from the aa.host system property. Before each test, setUp starts
 * that server, initialises ParticleNetwork on Env.DEV with Ethereum, registers AA mode and enables
 * it. tearDown stops the server. quickSend starts a send on IO and pumps the main looper until the
 * callback stores an answer. The tests cover signing and deployment, token fees and a wrong-key
 * refusal, smart accounts read back from the local database once the server is gone, the database
 * migration from version 1 to 2, and an unsupported chain.
 */
package com.zendetor.erc4337

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.room.Room
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.iaa.FeeModeGasless
import com.zendetor.base.iaa.FeeModeNative
import com.zendetor.base.iaa.FeeModeToken
import com.zendetor.base.iaa.MessageSigner
import com.zendetor.base.isSupportedERC4337
import com.zendetor.base.model.TxData
import com.zendetor.erc4337.ParticleNetworkAA.initAAMode
import com.zendetor.erc4337.aa.SimpleV1AAService
import com.zendetor.erc4337.infrastructure.db.PNDatabase
import com.zendetor.support.AppContextHolder
import com.zendetor.support.Migrations
import java.math.BigInteger
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ParticleNetworkAATest {
    /**
     * A fixed private key, so the owner address derived below is the same on every run.
     */
    private val key = ECKeyPair.create(BigInteger("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318", 16))
    /**
     * Keys.getAddress gives bare hex, and toChecksumAddress turns it into the mixed-case 0x form
     * that eoaAddress reports.
     */
    private val owner = Keys.toChecksumAddress(Keys.getAddress(key))
    private lateinit var server: StandInServer

    /** The wallet's part: the owner's key signs the user operation's hash. */
    private fun signer(signingKey: ECKeyPair) = object : MessageSigner {
        // This reports owner even when the signer holds another key, so in the wrong-key case only
        // the signature gives the mismatch away.
        override fun eoaAddress() = owner

        override fun signMessage(message: String, callback: WebServiceCallback<SignOutput>, chainId: Long?) {
            // The message arrives as hex and is signed as bytes with Ethereum's personal-message
            // prefix; chainId is ignored.
            val signature = Sign.signPrefixedMessage(Numeric.hexStringToByteArray(message), signingKey)
            // r, s and v joined: 32 + 32 + 1 = 65 bytes, which is 130 hex digits after 0x.
            callback.success(SignOutput(Numeric.toHexString(signature.r + signature.s + signature.v)))
        }
    }

    @Before
    fun setUp() {
        server = StandInServer(URI(System.getProperty("aa.host")).port)
        ParticleNetwork.init(RuntimeEnvironment.getApplication(), Env.DEV, ChainInfo.Ethereum)
        ParticleNetwork.setChainInfo(ChainInfo.Ethereum)
        // initAAMode is an extension declared inside ParticleNetworkAA, so with(...) brings it
        // into scope; the map is keyed by chain id 1, Ethereum.
        with(ParticleNetworkAA) { ParticleNetwork.initAAMode(mapOf(1L to "biconomy-key")) }
        ParticleNetwork.getAAService().enableAAMode()
    }

    @After
    fun tearDown() = server.stop()

    /** Sends as a wallet does: on IO, the answer comes back on the main thread. */
    private fun quickSend(transactions: List<String>, feeMode: FeeMode, signingKey: ECKeyPair): Any {
        var answer: Any? = null
        val callback = object : WebServiceCallback<SignOutput> {
            override fun success(output: SignOutput) { answer = output }
            override fun failure(error: ErrorInfo) { answer = error }
        }
        // The launched job is not awaited; the loop below waits for the callback instead.
        CoroutineScope(Dispatchers.IO).launch {
            ParticleNetwork.getAAService().quickSendTransaction(transactions, feeMode, signer(signingKey), callback)
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            // Runs the tasks queued on Robolectric's main looper, where the answer is delivered;
            // without this the callback would not run and the loop would only time out.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If nothing answered within 10 seconds, !! throws here and the test fails.
        return answer!!
    }

    @Test
    fun quickSendSignsTheUserOperationAndDeploysTheSmartAccount() {
        val service = ParticleNetwork.getAAService()
        assertTrue(ChainInfo.Ethereum.isSupportedERC4337())
        // The smart account must not be deployed before the first send; a null from isDeploy fails
        // the test through !!.
        assertFalse(runBlocking { service.isDeploy(owner)!! })

        // One transaction from owner to the 0x…dEaD address, serialized, because
        // quickSendTransaction takes strings.
        val tx = TxData(null, null, null, owner, "0x000000000000000000000000000000000000dEaD", "0x1", "0x", "0x1").serialize()
        val sent = quickSend(listOf(tx), FeeModeNative(), key) as SignOutput
        // The output must be exactly 32 bytes in lowercase hex, unlike the 65-byte signature the
        // signer produces.
        assertTrue(sent.signature!!.matches(Regex("0x[0-9a-f]{64}")))
        // The first send must also have deployed the account.
        assertTrue(runBlocking { service.isDeploy(owner)!! })

        // two transactions at once, the fee paid in a token at its quote
        val token = runBlocking { service.rpcGetFeeQuotes(owner, listOf(tx)) }.result!!.tokenPaymaster!!
        val batch = quickSend(listOf(tx, tx), FeeModeToken(token.feeQuotes[0], token.tokenPaymasterAddress), key) as SignOutput
        assertNotEquals(sent.signature, batch.signature)

        // a signature by another key is refused, and the refusal reaches the callback
        val refused = quickSend(listOf(tx), FeeModeGasless(), Keys.createEcKeyPair()) as ErrorInfo
        assertTrue(refused.message!!.contains("signature is not the owner's"))
    }

    @Test
    fun fetchedSmartAccountsAreKeptAndReadBack() {
        val accounts = runBlocking { ParticleNetwork.getAAService().getAllProvidersSmartAccounts(listOf(owner)) }
        // Five distinct smart account addresses are expected across all providers.
        assertEquals(5, accounts.map { it.smartAccountAddress }.toSet().size)
        // From here on no server answers, so the next two reads must be served from what the fetch
        // above stored.
        server.stop()
        // no server now: the addresses come from pn_biconomy.db
        assertEquals(accounts.single { it.version == "2.0.0" }.smartAccountAddress, ParticleNetwork.getAAService().getSmartAddress(owner))
        assertEquals(accounts.single { it.name == "SIMPLE" }.smartAccountAddress, SimpleV1AAService.getSmartAccountSync(owner, "SIMPLE", 1, "1.0.0").smartAccountAddress)
    }

    @Test
    fun version1DatabaseMigratesToVersion2() {
        // a version-1 file as the SDK's earlier release left it, opened as DatabaseHolder opens pn_biconomy.db
        val file = AppContextHolder.context.getDatabasePath("pn_biconomy_v1.db")
        // Builds the version-1 schema by hand and sets user_version to 1, so that Room must run
        // MIGRATION_1_2 when it opens the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `smart_account_info` (`chainId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `entryPointAddress` TEXT NOT NULL, `eoaAddress` TEXT NOT NULL, `factoryAddress` TEXT NOT NULL, `fallBackHandlerAddress` TEXT NOT NULL, `implementationAddress` TEXT NOT NULL, `index` INTEGER NOT NULL, `isDeployed` INTEGER NOT NULL, `owner` TEXT NOT NULL, `smartAccountAddress` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`eoaAddress`, `smartAccountAddress`, `chainId`))")
            // Both ? take owner, filling eoaAddress and owner; chainId is 1 and isDeployed is 1.
            db.execSQL("INSERT INTO smart_account_info VALUES (1, 0, '0xentry', ?, '0xf', '0xb', '0xi', 0, 1, ?, '0xsmart', 0, '1.0.0')", arrayOf(owner, owner))
            db.version = 1
        }
        // Room opens the same file by name and would throw if no migration led from version 1 to
        // 2.
        val database = Room.databaseBuilder(AppContextHolder.context, PNDatabase::class.java, file.name)
            .addMigrations(Migrations.MIGRATION_1_2).allowMainThreadQueries().build()
        // The version-1 table has no provider name column, so the test expects the migrated row to
        // be found under "BICONOMY".
        val kept = database.getAccountDao().find(owner, 1, "BICONOMY", "1.0.0")!!
        assertEquals("0xsmart", kept.smartAccountAddress)
        // The INTEGER 1 stored in isDeployed must read back as true.
        assertTrue(kept.isDeployed)
        database.close()
    }

    @Test
    fun unsupportedChainIsRefused() {
        ParticleNetwork.setChainInfo(ChainInfo.Solana)
        assertFalse(ChainInfo.Solana.isSupportedERC4337())
        assertFalse(ParticleNetwork.getAAService().isSupportChainInfo(ChainInfo.Solana))
        // assertAASend must throw with a non-empty message; if it does not throw,
        // exceptionOrNull()!! throws and the test fails.
        assertNotEquals(0, runCatching { ParticleNetwork.assertAASend() }.exceptionOrNull()!!.message!!.length)
    }
}
