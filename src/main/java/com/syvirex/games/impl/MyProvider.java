package com.syvirex.games.impl;

import androidx.core.content.FileProvider;

/**
 * All behaviour comes from FileProvider; this subclass adds nothing.
 */
public class MyProvider extends FileProvider {
}
