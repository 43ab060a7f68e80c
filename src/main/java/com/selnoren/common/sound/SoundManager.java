package com.selnoren.common.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Holds the voice clips that a number is read with, one per character, in a SoundPool on the music
 * stream, with the reading's pace; reads a number with them, stops them and steps that stream's
 * volume.
 */
public class SoundManager {

	private static SoundManager sInstance;

	private Context mContext;
	private AudioManager mAudioManager;
	private SoundPool mSoundPool;
	private final HashMap<Character, Integer> mSoundIds = new HashMap<Character, Integer>();
	/** Times the clips of a number being read. */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/** Pause before a number is read, in seconds. */
	private int mVoiceDelay;
	/** Pause between two characters, in milliseconds. */
	private int mVoiceDelayMs;
	/** Playback rate of the clips (1 is normal speed). */
	private float mVoiceSpeed = 1f;

	public static synchronized SoundManager getInstance() {
		if (sInstance == null) {
			sInstance = new SoundManager();
		}
		return sInstance;
	}

	public void initSounds(Context context) {
		mContext = context.getApplicationContext();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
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
		if (mSoundPool == null || chars == null) {
			return;
		}
		for (char c : chars.toCharArray()) {
			int resId = mContext.getResources().getIdentifier("ry_sound_" + c, "raw",
			    mContext.getPackageName());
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
	 * Reads text one character's clip after another: the first after the pause before a number,
	 * each next one the pause between characters later, at the set rate. A character without a
	 * clip is left out.
	 */
	public void playSeqSounds(String text) {
		if (mSoundPool == null || text == null) {
			return;
		}
		long at = mVoiceDelay * 1000L;
		for (char c : text.toCharArray()) {
			final Integer soundId = mSoundIds.get(c);
			if (soundId != null) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mSoundPool.play(soundId, 1f, 1f, 1, 0, mVoiceSpeed);
					}
				}, at);
				at += mVoiceDelayMs;
			}
		}
	}

	/**
	 * Stops every clip that is playing, and drops those still to come of a number being read.
	 */
	public void stopPlay() {
		mHandler.removeCallbacksAndMessages(null);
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
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction,
			    AudioManager.FLAG_SHOW_UI);
		}
	}
}
