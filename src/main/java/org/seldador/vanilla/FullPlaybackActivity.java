/*
 * Shows the current song and forwards button clicks to PlaybackService. While resumed it registers
 * itself as the service's screen, so the service pushes song changes through showSong; onPause
 * unregisters it. Every lookup goes through PlaybackService.get, which starts the service and
 * returns null when it is not running, so onResume and onClick both handle null.
 */
package org.seldador.vanilla;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviren.vdrivo.ResourceIds;

/**
 * The now-playing screen of the built-in player: the current song and buttons for the previous
 * song, play/pause and the next song.
 */
public class FullPlaybackActivity extends Activity implements View.OnClickListener {
	private TextView mTitle;
	private TextView mArtist;
	private TextView mAlbum;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(LayoutResources.full_playback);
		mTitle = (TextView) findViewById(ViewIdResources.title);
		mArtist = (TextView) findViewById(ViewIdResources.artist);
		mAlbum = (TextView) findViewById(ViewIdResources.album);
		findViewById(ViewIdResources.previous).setOnClickListener(this);
		findViewById(ViewIdResources.play_pause).setOnClickListener(this);
		findViewById(ViewIdResources.next).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered before get, so a service that get starts already sees this screen.
		PlaybackService.setScreen(this);
		// A service that is only being started shows its song from its onCreate.
		PlaybackService service = PlaybackService.get(this);
		if (service != null) {
			showSong(service.getSong());
		}
	}

	@Override
	protected void onPause() {
		PlaybackService.setScreen(null);
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		PlaybackService service = PlaybackService.get(this);
		// A click while the service is still starting is dropped; get has already asked it to
		// start.
		if (service == null) {
			return;
		}
		int id = view.getId();
		if (id == ViewIdResources.previous) {
			service.performAction(PlaybackAction.PrevSongAutoPlay, this);
		} else if (id == ViewIdResources.play_pause) {
			service.performAction(PlaybackAction.PlayPause, this);
		} else if (id == ViewIdResources.next) {
			service.performAction(PlaybackAction.NextSongAutoPlay, this);
		}
	}

	void showSong(PlaybackService.Song song) {
		if (song == null) {
			// With no song the title shows no_songs and the other two lines are cleared, so an
			// earlier song's artist and album do not remain.
			mTitle.setText(ResourceIds.no_songs);
			mArtist.setText("");
			mAlbum.setText("");
		} else {
			mTitle.setText(song.title);
			mArtist.setText(song.artist);
			mAlbum.setText(song.album);
		}
	}
}
