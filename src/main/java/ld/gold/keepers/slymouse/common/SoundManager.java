package ld.gold.keepers.slymouse.common;

import android.content.Context;
import android.media.MediaPlayer;

import ld.gold.keepers.slymouse.R;

/**
 * Background music of the title screen: res/raw bg_demo, looping, playing while the sound is
 * enabled.
 */
public class SoundManager {
	private MediaPlayer player;
	private boolean isEnable;

	public SoundManager(Context context, boolean isEnable) {
		player = MediaPlayer.create(context, R.raw.bg_demo);
		player.setLooping(true);
		setSoundEnable(isEnable);
	}

	/**
	 * Starts the music when enabled, pauses it otherwise.
	 */
	public void setSoundEnable(boolean isEnable) {
		this.isEnable = isEnable;
		if (isEnable) {
			player.start();
		} else {
			onPause();
		}
	}

	public void onResume() {
		if (isEnable) {
			player.start();
		}
	}

	public void onPause() {
		if (player.isPlaying()) {
			player.pause();
		}
	}
}
