/*
 * A marker interface that declares no methods for implementers.
 */
package com.pelnefen.player;

public interface IHoneycombSupport {
}
