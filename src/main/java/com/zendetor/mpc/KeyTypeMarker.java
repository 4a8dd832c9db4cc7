/*
 * Marker interface over KeyBase that declares no members of its own.
 */
package com.zendetor.mpc;

public interface KeyTypeMarker extends KeyBase {
}
