/*
 * Declares no members; implementing it only adds this type to a class.
 */
package com.zendetor.mpc;

public interface Marker {
}
