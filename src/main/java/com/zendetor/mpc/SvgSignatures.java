/*
 * UTF-8 encoded byte strings of "<" and "<svg".
 */
package com.zendetor.mpc;

import okio.ByteString;

public abstract class SvgSignatures {

    public static final ByteString LEFT_ANGLE_BRACKET = ByteString.Companion.encodeUtf8("<");

    public static final ByteString SVG_TAG = ByteString.Companion.encodeUtf8("<svg");
}
