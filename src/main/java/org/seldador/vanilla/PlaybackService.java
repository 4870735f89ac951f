/*
 * Owns one MediaPlayer and a queue of music rows read from MediaStore, sorted by title. Screens
 * reach the running instance through the static get, which starts the service when needed.
 * performAction and onCompletion step through the queue with wrap-around via moveTo, and play
 * loads a song only when mLoaded is false. After every change, showChange refreshes the registered
 * screen and the notification, and keeps the service in the foreground only while a song plays.
 */
package org.seldador.vanilla;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.ResourceIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The built-in player: queues the device's music from MediaStore, plays it with MediaPlayer and
 * runs in the foreground with a notification while a song plays.
 */
public class PlaybackService extends Service implements MediaPlayer.OnCompletionListener {
	private static final String TAG = "PlaybackService";
	/**
	 * The same id serves startForeground and the plain notify, so pausing replaces the playing
	 * notification instead of adding a second one.
	 */
	private static final int NOTIFICATION_ID = 2;
	private static final String CHANNEL_ID = "playback";

	/**
	 * A song of the queue, as MediaStore lists it.
	 */
	static class Song {
		final long id;
		final String title;
		final String artist;
		final String album;

		Song(long id, String title, String artist, String album) {
			this.id = id;
			this.title = title;
			this.artist = artist;
			this.album = album;
		}
	}

	/**
	 * Set at the end of onCreate and cleared first in onDestroy; get returns it, so it is null
	 * while the service is starting or gone.
	 */
	private static PlaybackService sInstance;
	/** The now-playing screen while it is shown. */
	private static FullPlaybackActivity sScreen;

	private final List<Song> mQueue = new ArrayList<Song>();
	/**
	 * Index of the current song in mQueue; moveTo keeps it in range, and it goes back to 0
	 * whenever the queue is reloaded.
	 */
	private int mPosition = 0;
	private MediaPlayer mPlayer;
	/** True once the song at mPosition is loaded into mPlayer. */
	private boolean mLoaded = false;

	/**
	 * Returns the running service. If it is not running, starts it and returns null: the caller
	 * may be on the main thread, where onCreate cannot run before this returns.
	 */
	public static PlaybackService get(Context context) {
		if (sInstance == null) {
			context.startService(new Intent(context, PlaybackService.class));
		}
		return sInstance;
	}

	static void setScreen(FullPlaybackActivity screen) {
		sScreen = screen;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mPlayer = new MediaPlayer();
		mPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
		mPlayer.setOnCompletionListener(this);
		loadQueue();
		sInstance = this;
		showChange();
	}

	@Override
	public void onDestroy() {
		sInstance = null;
		stopForeground(true);
		// A paused song's notification is no longer the foreground one, so it is removed here.
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
		mPlayer.release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Performs the action. The receiver is the screen that asked for it, or null; no action here
	 * needs it.
	 */
	public void performAction(PlaybackAction action, Activity receiver) {
		// An empty queue is reloaded once, for example when no music was listed at onCreate. If it
		// is still empty the action is ignored, which also keeps moveTo from taking a remainder by
		// zero.
		if (mQueue.isEmpty()) {
			loadQueue();
			if (mQueue.isEmpty()) {
				return;
			}
		}
		switch (action) {
		case PlayPause:
			// Pausing keeps mLoaded true, so the next PlayPause resumes the same song without
			// preparing it again.
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				showChange();
			} else {
				play();
			}
			break;
		case NextSongAutoPlay:
			moveTo(mPosition + 1);
			break;
		case PrevSongAutoPlay:
			moveTo(mPosition - 1);
			break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		moveTo(mPosition + 1);
	}

	boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	/**
	 * The current song, or null when the queue is empty.
	 */
	Song getSong() {
		return mQueue.isEmpty() ? null : mQueue.get(mPosition);
	}

	private void moveTo(int position) {
		// Adding the size before the remainder keeps -1 in range. With 3 songs, position -1 gives
		// (-1+3)%3 = 2, the last song, and position 3 gives 6%3 = 0. Only steps of one in either
		// direction are covered.
		mPosition = (position + mQueue.size()) % mQueue.size();
		// Cleared so that play loads the new song instead of restarting the old one.
		mLoaded = false;
		play();
	}

	private void play() {
		if (!mLoaded) {
			Song song = mQueue.get(mPosition);
			try {
				mPlayer.reset();
				mPlayer.setDataSource(this, ContentUris.withAppendedId(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id));
				mPlayer.prepare();
				mLoaded = true;
			} catch (IOException e) {
				AppLogger.warn(TAG, "cannot play " + song.title + ": " + e.getMessage());
				showChange();
				return;
			}
		}
		mPlayer.start();
		showChange();
	}

	private void loadQueue() {
		mQueue.clear();
		mPosition = 0;
		mLoaded = false;
		// Selects music rows only (IS_MUSIC != 0), sorted by title; the column order here fixes
		// the indexes 0 to 3 read below.
		ContentQuery query = new ContentQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM },
				MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
		Cursor cursor = query.query(getContentResolver());
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				mQueue.add(new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3)));
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * Shows the current song and state on the screen and in the notification: foreground while
	 * playing, a notification that can be dismissed while paused.
	 */
	private void showChange() {
		if (sScreen != null) {
			sScreen.showSong(getSong());
		}
		Song song = getSong();
		// No notification is posted before a song has been prepared, so a service that has not
		// played yet stays out of the foreground.
		if (song == null || !mLoaded) {
			return;
		}
		Notification notification = buildNotification(song);
		if (mPlayer.isPlaying()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				startForeground(NOTIFICATION_ID, notification,
						ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
			} else {
				startForeground(NOTIFICATION_ID, notification);
			}
		} else {
			// stopForeground(false) keeps the notification, and notify replaces it with the paused
			// version, which is not ongoing and so can be dismissed.
			stopForeground(false);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
					.notify(NOTIFICATION_ID, notification);
		}
	}

	private Notification buildNotification(Song song) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
					getString(ResourceIds.playback_view), NotificationManager.IMPORTANCE_LOW);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
					.createNotificationChannel(channel);
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		Intent intent = new Intent(this, FullPlaybackActivity.class);
		PendingIntent content = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		return builder.setSmallIcon(DrawableResources.status_icon)
				.setContentTitle(song.title)
				.setContentText(song.artist)
				.setContentIntent(content)
				.setOngoing(mPlayer.isPlaying())
				.build();
	}
}
