package com.vellenor.adapter.service

/**
 * Base of what a Phantom reply is decoded into.
 */
abstract class PhantomOutput
