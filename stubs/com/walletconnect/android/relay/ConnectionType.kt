// Stand-in for WalletConnect's Kotlin SDK (com.walletconnect:android-core): how the relay connects.
package com.walletconnect.android.relay

enum class ConnectionType { AUTOMATIC, MANUAL }
