package com.syvirex.games.impl;

import com.zendetor.support.ProviderBase;

/**
 * All behaviour comes from ProviderBase; this subclass adds nothing.
 */
public class MyProvider extends ProviderBase {
}
