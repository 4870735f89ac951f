/*
 * Keeps named int constants in a final class for callers to read by class name; each is a
 * compile-time constant inlined wherever it is used.
 */
package org.seldador.vanilla;

/**
 * String resource identifiers.
 */
public final class StringResources {
	public static final int deleted = 2131361795;
	public static final int minutes = 2131361797;
	public static final int enqueued = 2131361793;
	public static final int playing = 2131361792;
	public static final int hours = 2131361798;
	public static final int seconds = 2131361796;
	public static final int added_to_playlist = 2131361794;
}
