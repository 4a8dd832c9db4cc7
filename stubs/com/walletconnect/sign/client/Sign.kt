// Stand-in for WalletConnect's Kotlin SDK (com.walletconnect:sign): the models and parameters the
// code and SignEngine use.
package com.walletconnect.sign.client

import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient

object Sign {
    sealed class Model {
        data class Error(val throwable: Throwable) : Model()

        data class ConnectionState(val isAvailable: Boolean) : Model()

        sealed class Namespace : Model() {
            data class Proposal(val chains: List<String>?, val methods: List<String>, val events: List<String>) : Namespace()

            data class Session(
                val chains: List<String>?,
                val accounts: List<String>,
                val methods: List<String>,
                val events: List<String>
            ) : Namespace()
        }

        data class SessionProposal(
            val pairingTopic: String,
            val name: String,
            val url: String,
            val requiredNamespaces: Map<String, Namespace.Proposal>,
            val proposerPublicKey: String
        ) : Model()

        /**
         * The real SDK's VerifyContext also carries an id, a validation verdict, a verify URL and
         * a scam flag; here there is only the origin.
         */
        data class VerifyContext(val origin: String) : Model()

        data class ApprovedSession(
            val topic: String,
            val metaData: Core.Model.AppMetaData?,
            val namespaces: Map<String, Namespace.Session>,
            val accounts: List<String>
        ) : Model()

        data class RejectedSession(val topic: String, val reason: String) : Model()

        data class Session(
            val topic: String,
            val namespaces: Map<String, Namespace.Session>,
            val metaData: Core.Model.AppMetaData?
        ) : Model() {
            val redirect: String? get() = metaData?.redirect
        }

        /**
         * The real SDK's SessionRequest also carries the chain id and the peer's metadata; here
         * only the topic and the inner request.
         */
        data class SessionRequest(val topic: String, val request: JSONRPCRequest) : Model() {
            data class JSONRPCRequest(val id: Long, val method: String, val params: String)
        }

        sealed class JsonRpcResponse : Model() {
            abstract val id: Long

            data class JsonRpcResult(override val id: Long, val result: String) : JsonRpcResponse()

            data class JsonRpcError(override val id: Long, val code: Int, val message: String) : JsonRpcResponse()
        }

        data class SessionRequestResponse(val topic: String, val method: String, val result: JsonRpcResponse) : Model()

        data class DeletedSession(val topic: String, val reason: String) : Model()

        sealed class SettledSessionResponse : Model() {
            data class Result(val session: Session) : SettledSessionResponse()
        }

        /** No session update is ever sent here, so none answers. */
        sealed class SessionUpdateResponse : Model()
    }

    sealed class Params {
        data class Init(val core: CoreClient) : Params()

        data class Connect(val namespaces: Map<String, Model.Namespace.Proposal>, val pairing: Core.Model.Pairing) : Params()

        data class Approve(val proposerPublicKey: String, val namespaces: Map<String, Model.Namespace.Session>) : Params()

        data class Reject(val proposerPublicKey: String, val reason: String) : Params()

        data class Request(val sessionTopic: String, val method: String, val params: String, val chainId: String) : Params()

        data class Response(val sessionTopic: String, val jsonRpcResponse: Model.JsonRpcResponse) : Params()

        data class Disconnect(val sessionTopic: String) : Params()
    }
}
