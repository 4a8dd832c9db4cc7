// Stand-in for the network.particle.chains library (served by no registry), written from this
// project's callers: it holds only the members they use.
package network.particle.chains

data class NativeCurrency(val name: String, val symbol: String, val decimals: Int)

data class Feature(val name: String)

/**
 * One chain. [name] is the chain family ("Ethereum", "BSC", "Solana", "Tron"...), shared by a
 * mainnet and its testnets; callers compare it case-insensitively with "solana" and "tron".
 * [fullname] is the display name without the word "Mainnet": SignSendContentView appends
 * " Mainnet" itself when [isMainnet], so testnet fullnames carry their network ("Ethereum Sepolia").
 * No icons are bundled, so [icon] is empty. Equality is on [id] and [name] only.
 */
class ChainInfo(
    val id: Long,
    val name: String,
    val fullname: String,
    val icon: String,
    val rpcUrl: String,
    val nativeCurrency: NativeCurrency,
    val isMainnet: Boolean,
) {
    fun isSolanaChain(): Boolean = name.equals("solana", ignoreCase = true)

    /** Every non-Solana chain, Tron included (callers treat Tron as an EVM-style chain). */
    fun isEvmChain(): Boolean = !isSolanaChain()

    override fun equals(other: Any?): Boolean =
        this === other || (other is ChainInfo && id == other.id && name == other.name)

    override fun hashCode(): Int = 31 * id.hashCode() + name.hashCode()

    override fun toString(): String = "ChainInfo(id=$id, name=$name, fullname=$fullname)"

    companion object {
        private fun coin(name: String, symbol: String, decimals: Int = 18) =
            NativeCurrency(name, symbol, decimals)

        private fun chain(
            id: Long, name: String, fullname: String, currency: NativeCurrency, rpcUrl: String,
            mainnet: Boolean = true,
        ) = ChainInfo(id, name, fullname, "", rpcUrl, currency, mainnet)

        private val ETH = coin("Ether", "ETH")
        private val BNB = coin("BNB", "BNB")

        @JvmField val Ethereum = chain(1, "Ethereum", "Ethereum", ETH, "https://ethereum-rpc.publicnode.com")
        @JvmField val BNBChain = chain(56, "BSC", "BNB Chain", BNB, "https://bsc-dataseed.bnbchain.org")
        @JvmField val BNBChainTestnet = chain(97, "BSC", "BNB Chain Testnet", coin("BNB", "tBNB"), "https://data-seed-prebsc-1-s1.bnbchain.org:8545", false)
        @JvmField val Polygon = chain(137, "Polygon", "Polygon", coin("POL", "POL"), "https://polygon-rpc.com")
        @JvmField val Solana = chain(101, "Solana", "Solana", coin("Solana", "SOL", 9), "https://api.mainnet-beta.solana.com")
        @JvmField val Tron = chain(728126428, "Tron", "Tron", coin("Tron", "TRX", 6), "https://api.trongrid.io")
        @JvmField val ArbitrumOne = chain(42161, "Arbitrum", "Arbitrum One", ETH, "https://arb1.arbitrum.io/rpc")
        @JvmField val ArbitrumNova = chain(42170, "ArbitrumNova", "Arbitrum Nova", ETH, "https://nova.arbitrum.io/rpc")
        @JvmField val Optimism = chain(10, "Optimism", "Optimism", ETH, "https://mainnet.optimism.io")
        @JvmField val Base = chain(8453, "Base", "Base", ETH, "https://mainnet.base.org")
        @JvmField val Avalanche = chain(43114, "Avalanche", "Avalanche C-Chain", coin("Avalanche", "AVAX"), "https://api.avax.network/ext/bc/C/rpc")
        @JvmField val AvalancheTestnet = chain(43113, "Avalanche", "Avalanche Fuji", coin("Avalanche", "AVAX"), "https://api.avax-test.network/ext/bc/C/rpc", false)
        @JvmField val OpBNB = chain(204, "opBNB", "opBNB", BNB, "https://opbnb-mainnet-rpc.bnbchain.org")
        @JvmField val ZkSyncEra = chain(324, "zkSync", "zkSync Era", ETH, "https://mainnet.era.zksync.io")
        @JvmField val Linea = chain(59144, "Linea", "Linea", ETH, "https://rpc.linea.build")
        @JvmField val PolygonzkEVM = chain(1101, "PolygonZkEVM", "Polygon zkEVM", ETH, "https://zkevm-rpc.com")
        @JvmField val Scroll = chain(534352, "Scroll", "Scroll", ETH, "https://rpc.scroll.io")
        @JvmField val Mantle = chain(5000, "Mantle", "Mantle", coin("Mantle", "MNT"), "https://rpc.mantle.xyz")
        @JvmField val Manta = chain(169, "Manta", "Manta Pacific", ETH, "https://pacific-rpc.manta.network/http")
        @JvmField val Merlin = chain(4200, "Merlin", "Merlin", coin("Bitcoin", "BTC"), "https://rpc.merlinchain.io")
        @JvmField val ZKFair = chain(42766, "ZKFair", "ZKFair", coin("USD Coin", "USDC"), "https://rpc.zkfair.io")
        @JvmField val Celo = chain(42220, "Celo", "Celo", coin("Celo", "CELO"), "https://forno.celo.org")
        @JvmField val Gnosis = chain(100, "Gnosis", "Gnosis", coin("xDAI", "XDAI"), "https://rpc.gnosischain.com")
        @JvmField val Fantom = chain(250, "Fantom", "Fantom", coin("Fantom", "FTM"), "https://rpcapi.fantom.network")
        @JvmField val Moonbeam = chain(1284, "Moonbeam", "Moonbeam", coin("Glimmer", "GLMR"), "https://rpc.api.moonbeam.network")
        @JvmField val Moonriver = chain(1285, "Moonriver", "Moonriver", coin("Moonriver", "MOVR"), "https://rpc.api.moonriver.moonbeam.network")
        @JvmField val Aurora = chain(1313161554, "Aurora", "Aurora", ETH, "https://mainnet.aurora.dev")
        @JvmField val Cronos = chain(25, "Cronos", "Cronos", coin("Cronos", "CRO"), "https://evm.cronos.org")
        @JvmField val OKTC = chain(66, "OKC", "OKTC", coin("OKT", "OKT"), "https://exchainrpc.okex.org")
        @JvmField val Klaytn = chain(8217, "Klaytn", "Klaytn", coin("Klay", "KLAY"), "https://public-en-cypress.klaytn.net")
        @JvmField val Harmony = chain(1666600000, "Harmony", "Harmony", coin("ONE", "ONE"), "https://api.harmony.one")
        @JvmField val KCC = chain(321, "KCC", "KCC", coin("KCS", "KCS"), "https://rpc-mainnet.kcc.network")
        @JvmField val PlatON = chain(210425, "PlatON", "PlatON", coin("LAT", "LAT"), "https://openapi2.platon.network/rpc")
        @JvmField val ThunderCore = chain(108, "ThunderCore", "ThunderCore", coin("ThunderCore Token", "TT"), "https://mainnet-rpc.thundercore.com")
        @JvmField val OasisEmerald = chain(42262, "OasisEmerald", "Oasis Emerald", coin("Rose", "ROSE"), "https://emerald.oasis.dev")
        @JvmField val Metis = chain(1088, "Metis", "Metis Andromeda", coin("Metis", "METIS"), "https://andromeda.metis.io/?owner=1088")
        @JvmField val ConfluxeSpace = chain(1030, "ConfluxESpace", "Conflux eSpace", coin("Conflux", "CFX"), "https://evm.confluxrpc.com")
        @JvmField val MAPProtocol = chain(22776, "MAPProtocol", "MAP Protocol", coin("MAPO", "MAPO"), "https://rpc.maplabs.io")

        /** Lower-case aliases of the same objects. */
        @JvmField val ethereum = Ethereum
        @JvmField val solana = Solana

        // Chains without a constant: the extra ids of the account-abstraction providers
        // (erc4337/aa/*Provider.kt) plus the Solana test networks. Ids 12008 and 12015 are listed
        // by the providers but not identified here; their names and flags are placeholders.
        private val others: List<ChainInfo> = listOf(
            chain(5, "Ethereum", "Ethereum Goerli", ETH, "https://rpc.ankr.com/eth_goerli", false),
            chain(11155111, "Ethereum", "Ethereum Sepolia", ETH, "https://rpc.sepolia.org", false),
            chain(17000, "Ethereum", "Ethereum Holesky", ETH, "https://ethereum-holesky-rpc.publicnode.com", false),
            chain(80002, "Polygon", "Polygon Amoy", coin("POL", "POL"), "https://rpc-amoy.polygon.technology", false),
            chain(421613, "Arbitrum", "Arbitrum Goerli", ETH, "https://goerli-rollup.arbitrum.io/rpc", false),
            chain(421614, "Arbitrum", "Arbitrum Sepolia", ETH, "https://sepolia-rollup.arbitrum.io/rpc", false),
            chain(11155420, "Optimism", "Optimism Sepolia", ETH, "https://sepolia.optimism.io", false),
            chain(84532, "Base", "Base Sepolia", ETH, "https://sepolia.base.org", false),
            chain(5611, "opBNB", "opBNB Testnet", coin("BNB", "tBNB"), "https://opbnb-testnet-rpc.bnbchain.org", false),
            chain(2442, "PolygonZkEVM", "Polygon zkEVM Cardona", ETH, "https://rpc.cardona.zkevm-rpc.com", false),
            chain(59140, "Linea", "Linea Goerli", ETH, "https://rpc.goerli.linea.build", false),
            chain(59141, "Linea", "Linea Sepolia", ETH, "https://rpc.sepolia.linea.build", false),
            chain(534351, "Scroll", "Scroll Sepolia", ETH, "https://sepolia-rpc.scroll.io", false),
            chain(5003, "Mantle", "Mantle Sepolia", coin("Mantle", "MNT"), "https://rpc.sepolia.mantle.xyz", false),
            chain(3441006, "Manta", "Manta Pacific Sepolia", ETH, "https://pacific-rpc.sepolia-testnet.manta.network/http", false),
            chain(43851, "ZKFair", "ZKFair Testnet", coin("USD Coin", "USDC"), "https://testnet-rpc.zkfair.io", false),
            chain(10200, "Gnosis", "Gnosis Chiado", coin("xDAI", "XDAI"), "https://rpc.chiadochain.net", false),
            chain(4002, "Fantom", "Fantom Testnet", coin("Fantom", "FTM"), "https://rpc.testnet.fantom.network", false),
            chain(1287, "Moonbeam", "Moonbase Alpha", coin("DEV", "DEV"), "https://rpc.api.moonbase.moonbeam.network", false),
            chain(88, "Viction", "Viction", coin("Viction", "VIC"), "https://rpc.viction.xyz"),
            chain(89, "Viction", "Viction Testnet", coin("Viction", "VIC"), "https://rpc-testnet.viction.xyz", false),
            chain(196, "XLayer", "X Layer", coin("OKB", "OKB"), "https://rpc.xlayer.tech"),
            chain(195, "XLayer", "X Layer Testnet", coin("OKB", "OKB"), "https://testrpc.xlayer.tech", false),
            chain(9980, "Combo", "Combo", BNB, "https://rpc.combonetwork.io"),
            chain(1715, "Combo", "Combo Testnet", coin("BNB", "tcBNB"), "https://test-rpc.combonetwork.io", false),
            chain(167000, "Taiko", "Taiko", ETH, "https://rpc.mainnet.taiko.xyz"),
            chain(167009, "Taiko", "Taiko Hekla", ETH, "https://rpc.hekla.taiko.xyz", false),
            chain(3776, "AstarZkEVM", "Astar zkEVM", ETH, "https://rpc.startale.com/astar-zkevm"),
            chain(6038361, "AstarZkEVM", "Astar zKyoto", ETH, "https://rpc.startale.com/zkyoto", false),
            chain(7000, "ZetaChain", "ZetaChain", coin("Zeta", "ZETA"), "https://zetachain-evm.blockpi.network/v1/rpc/public"),
            chain(7001, "ZetaChain", "ZetaChain Athens", coin("Zeta", "ZETA"), "https://zetachain-athens-evm.blockpi.network/v1/rpc/public", false),
            chain(1116, "Core", "Core", coin("Core", "CORE"), "https://rpc.coredao.org"),
            chain(1115, "Core", "Core Testnet", coin("Core", "tCORE"), "https://rpc.test.btcs.network", false),
            chain(34443, "Mode", "Mode", ETH, "https://mainnet.mode.network"),
            chain(919, "Mode", "Mode Sepolia", ETH, "https://sepolia.mode.network", false),
            chain(888888888, "Ancient8", "Ancient8", ETH, "https://rpc.ancient8.gg"),
            chain(28122024, "Ancient8", "Ancient8 Testnet", ETH, "https://rpcv2-testnet.ancient8.gg", false),
            chain(81457, "Blast", "Blast", ETH, "https://rpc.blast.io"),
            chain(168587773, "Blast", "Blast Sepolia", ETH, "https://sepolia.blast.io", false),
            chain(80084, "Berachain", "Berachain bArtio", coin("BERA", "BERA"), "https://bartio.rpc.berachain.com", false),
            chain(112358, "Xterio", "Xterio Chain (BNB)", BNB, "https://xterio.alt.technology"),
            chain(2702128, "Xterio", "Xterio Chain (ETH)", ETH, "https://xterio-eth.alt.technology"),
            chain(1637450, "Xterio", "Xterio Testnet", coin("BNB", "tBNB"), "https://xterio-testnet.alt.technology", false),
            chain(2777, "GMNetwork", "GM Network", ETH, ""),
            chain(202402181627, "GMNetwork", "GM Network Testnet", ETH, "https://gin-testnet.alt.technology", false),
            chain(13473, "Immutable", "Immutable zkEVM Testnet", coin("IMX", "tIMX"), "https://rpc.testnet.immutable.com", false),
            chain(2241, "Peaq", "Krest", coin("Krest", "KRST"), "https://erpc-krest.peaq.network"),
            chain(9990, "Peaq", "Agung Testnet", coin("Agung", "AGNG"), "", false),
            chain(7560, "Cyber", "Cyber", ETH, "https://cyber.alt.technology"),
            chain(111557560, "Cyber", "Cyber Sepolia", ETH, "https://cyber-testnet.alt.technology", false),
            chain(1225, "Hybrid", "Hybrid Testnet", coin("Hybrid", "HYB"), "https://hybrid-testnet.rpc.caldera.xyz/http", false),
            chain(200901, "Bitlayer", "Bitlayer", coin("Bitcoin", "BTC"), "https://rpc.bitlayer.org"),
            chain(200810, "Bitlayer", "Bitlayer Testnet", coin("Bitcoin", "BTC"), "https://testnet-rpc.bitlayer.org", false),
            chain(122, "Fuse", "Fuse", coin("Fuse", "FUSE"), "https://rpc.fuse.io"),
            chain(123, "Fuse", "Fuse Spark", coin("Fuse", "FUSE"), "https://rpc.fusespark.io", false),
            chain(4689, "IoTeX", "IoTeX", coin("IoTeX", "IOTX"), "https://babel-api.mainnet.iotex.io"),
            chain(4690, "IoTeX", "IoTeX Testnet", coin("IoTeX", "IOTX"), "https://babel-api.testnet.iotex.io", false),
            chain(1329, "Sei", "Sei", coin("Sei", "SEI"), "https://evm-rpc.sei-apis.com"),
            chain(1328, "Sei", "Sei Testnet", coin("Sei", "SEI"), "https://evm-rpc-testnet.sei-apis.com", false),
            chain(713715, "Sei", "Sei Devnet", coin("Sei", "SEI"), "https://evm-rpc-arctic-1.sei-apis.com", false),
            chain(48899, "Zircuit", "Zircuit Testnet", ETH, "https://zircuit1-testnet.p2pify.com", false),
            chain(1802203764, "Kakarot", "Kakarot Sepolia", ETH, "https://sepolia-rpc.kakarot.org", false),
            chain(20, "Elastos", "Elastos Smart Chain", coin("Elastos", "ELA"), "https://api.elastos.io/eth"),
            chain(995, "5ire", "5ire", coin("5ire", "5IRE"), "https://rpc.5ire.network"),
            chain(997, "5ire", "5ire Testnet", coin("5ire", "5IRE"), "https://rpc.testnet.5ire.network", false),
            chain(6322, "Aura", "Aura", coin("Aura", "AURA"), "https://jsonrpc.aura.network"),
            chain(6321, "Aura", "Aura Euphoria Testnet", coin("Aura", "eAura"), "https://jsonrpc.euphoria.aura.network", false),
            chain(12008, "Chain12008", "Chain 12008", ETH, ""),
            chain(12015, "Chain12015", "Chain 12015", ETH, "", false),
            chain(102, "Solana", "Solana Testnet", coin("Solana", "SOL", 9), "https://api.testnet.solana.com", false),
            chain(103, "Solana", "Solana Devnet", coin("Solana", "SOL", 9), "https://api.devnet.solana.com", false),
        )

        private val allChains: List<ChainInfo> = listOf(
            Ethereum, BNBChain, BNBChainTestnet, Polygon, Solana, Tron, ArbitrumOne, ArbitrumNova,
            Optimism, Base, Avalanche, AvalancheTestnet, OpBNB, ZkSyncEra, Linea, PolygonzkEVM,
            Scroll, Mantle, Manta, Merlin, ZKFair, Celo, Gnosis, Fantom, Moonbeam, Moonriver,
            Aurora, Cronos, OKTC, Klaytn, Harmony, KCC, PlatON, ThunderCore, OasisEmerald, Metis,
            ConfluxeSpace, MAPProtocol,
        ) + others

        /** Families in display order; families not listed come after them. */
        private val familyOrder: List<String> = listOf(
            "Ethereum", "BSC", "Polygon", "Solana", "Tron", "Arbitrum", "Optimism", "Base",
            "Avalanche", "opBNB", "zkSync", "Linea", "PolygonZkEVM", "Scroll", "Mantle", "Manta",
            "Blast", "Merlin", "ZKFair",
        )

        private fun familyRank(chain: ChainInfo): Int =
            familyOrder.indexOf(chain.name).let { if (it < 0) familyOrder.size else it }

        /** Mainnets first, then by family in [familyOrder], then by id (then name). */
        @JvmStatic
        val defaultComparator: Comparator<ChainInfo> =
            compareBy<ChainInfo>({ !it.isMainnet }, { familyRank(it) }, { it.id }, { it.name })

        @JvmStatic
        fun getAllChains(): List<ChainInfo> = allChains

        @JvmStatic
        fun getEvmChain(id: Long): ChainInfo? = allChains.firstOrNull { it.id == id && it.isEvmChain() }

        @JvmStatic
        fun getSolanaChain(id: Long): ChainInfo? = allChains.firstOrNull { it.id == id && it.isSolanaChain() }
    }
}
