/*
 * An IHoneycombSupport implementation that adds no members of its own.
 */
package com.pelnefen.player;

public class HoneycombSupport implements IHoneycombSupport {
}
