/*
 * Static pass-throughs to framework calls: create a Drawable from XML, inflate an existing
 * Drawable from XML, and read a TypedArray's changing configurations. The XML helpers pass a Theme
 * so that themed attributes can be resolved during inflation.
 */
package com.zendetor.support;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater {
    public static Drawable createFromXml(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        // createFromXmlInner expects the parser to be positioned at the start tag of the drawable
        // element.
        return Drawable.createFromXmlInner(resources, xmlPullParser, attributeSet, theme);
    }

    public static void inflate(Drawable drawable, Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, xmlPullParser, attributeSet, theme);
    }

    public static int changingConfigurations(TypedArray typedArray) {
        return typedArray.getChangingConfigurations();
    }
}
