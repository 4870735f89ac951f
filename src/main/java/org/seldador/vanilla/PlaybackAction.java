package org.seldador.vanilla;

/**
 * Actions that PlaybackService.performAction performs.
 */
public enum PlaybackAction {
	/** Pauses when playing, otherwise plays. */
	PlayPause,
	/** Moves to the next song of the queue (the first after the last) and plays it. */
	NextSongAutoPlay,
	/** Moves to the previous song of the queue (the last before the first) and plays it. */
	PrevSongAutoPlay
}
