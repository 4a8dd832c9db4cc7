/*
 * Disconnect output holding only a single true or false result.
 */
package com.vellenor.adapter.service

data class DisConnectOutput(
    var result: Boolean
) : PhantomOutput()
