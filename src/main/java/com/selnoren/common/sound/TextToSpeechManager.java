package com.selnoren.common.sound;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Reads texts aloud through the system's text-to-speech engine, in Chinese when the engine has it.
 */
public class TextToSpeechManager {

	public interface OnInitListener {
		void onInit();
	}

	private final TextToSpeech mTts;
	private boolean mReady;

	public TextToSpeechManager(Context context, final OnInitListener listener) {
		mTts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				// This runs later, on the engine's own schedule, so speak() does nothing until
				// then.
				mReady = (status == TextToSpeech.SUCCESS);
				if (mReady) {
					// Without Chinese the engine keeps its default language.
					mTts.setLanguage(Locale.CHINESE);
				}
				if (listener != null) {
					listener.onInit();
				}
			}
		});
	}

	/**
	 * Speaks text in place of anything still being spoken; nothing before the engine is ready.
	 */
	public void speak(String text) {
		if (mReady && !TextUtils.isEmpty(text)) {
			// QUEUE_FLUSH drops whatever is queued or speaking.
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	public void stop() {
		mTts.stop();
	}

	public void shutdown() {
		// The flag is cleared first, so that speak() after shutdown does nothing.
		mReady = false;
		mTts.shutdown();
	}
}
