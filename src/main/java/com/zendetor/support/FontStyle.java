/*
 * Lists three font styles: normal, italic and oblique.
 */
package com.zendetor.support;

public enum FontStyle {
    Normal,
    Italic,
    Oblique
}
