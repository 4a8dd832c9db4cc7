// Stand-in for the solanaj fork's org.p2p.solanaj.core.ITransactionData (served by no registry),
// written from this project's callers: the common type of the transactions an adapter signs.
package org.p2p.solanaj.core

interface ITransactionData {
    /** The transaction in the text form a wallet takes it in. */
    fun encode(): String
}
