/*
 * Extends ImageSource without adding members, so it serves only as a type marker.
 */
package com.zendetor.support;

public  interface ImageSourceMarker extends ImageSource {
}
