package com.selnoren.common.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Holds the voice clips that a number is read with, one per character, in a SoundPool on the music
 * stream, with the reading's pace; stops them and steps that stream's volume.
 */
public class SoundManager {

	private static SoundManager sInstance;

	private Context mContext;
	private AudioManager mAudioManager;
	private SoundPool mSoundPool;
	private final HashMap<Character, Integer> mSoundIds = new HashMap<Character, Integer>();

	/** Pause before a number is read, in seconds. */
	private int mVoiceDelay;
	/** Pause between two characters, in milliseconds. */
	private int mVoiceDelayMs;
	/** Playback rate of the clips (1 is normal speed). */
	private float mVoiceSpeed = 1f;

	/**
	 * Created on first use and shared afterwards. Synchronized so that two threads can't each
	 * create their own instance.
	 */
	public static synchronized SoundManager getInstance() {
		if (sInstance == null) {
			sInstance = new SoundManager();
		}
		return sInstance;
	}

	public void initSounds(Context context) {
		// Keeps the application context, since the shared instance outlives any activity that
		// passes itself in.
		mContext = context.getApplicationContext();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		// Releases the previous pool so that calling this again frees that pool's clips. Its sound
		// ids are cleared below because they belong to the released pool.
		if (mSoundPool != null) {
			mSoundPool.release();
		}
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundIds.clear();
	}

	/**
	 * Loads the clip of each character, the raw resource "ry_sound_" + character; a character
	 * without a clip is left out.
	 */
	public void loadSounds(String chars) {
		// Before initSounds has run there is no pool, so nothing loads.
		if (mSoundPool == null || chars == null) {
			return;
		}
		for (char c : chars.toCharArray()) {
			int resId = mContext.getResources().getIdentifier("ry_sound_" + c, "raw",
			    mContext.getPackageName());
			// An id of 0 means no raw resource has that name. A character that is already loaded
			// is not loaded twice.
			if (resId != 0 && !mSoundIds.containsKey(c)) {
				mSoundIds.put(c, mSoundPool.load(mContext, resId, 1));
			}
		}
	}

	public void setVoiceDelay(int seconds) {
		mVoiceDelay = seconds;
	}

	public void setVoiceDelay_ms(int ms) {
		mVoiceDelayMs = ms;
	}

	public void setVoiceSpeed_float(float speed) {
		mVoiceSpeed = speed;
	}

	/**
	 * Stops every clip that is playing.
	 */
	public void stopPlay() {
		if (mSoundPool != null) {
			mSoundPool.autoPause();
		}
	}

	public void RaiseVolume() {
		adjustVolume(AudioManager.ADJUST_RAISE);
	}

	public void LowerVolume() {
		adjustVolume(AudioManager.ADJUST_LOWER);
	}

	private void adjustVolume(int direction) {
		if (mAudioManager != null) {
			// FLAG_SHOW_UI shows the system's volume bar with each step.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction,
			    AudioManager.FLAG_SHOW_UI);
		}
	}
}
