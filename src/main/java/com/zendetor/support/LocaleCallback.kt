package com.zendetor.support

/**
 * How a locale change applies: kept for later starts (persist) and made the process default
 * (propagate).
 */
class LocaleCallback(val persist: Boolean, val propagate: Boolean)
