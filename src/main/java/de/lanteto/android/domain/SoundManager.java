/*
 * Plays named raw sound resources through one static SoundPool shared by the whole process.
 * playSound checks the app's sound switch, initialises the pool and audio manager once with the
 * first context given, loads the sound on first use and plays it scaled by the music volume.
 */
package de.lanteto.android.domain;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import de.lanteto.android.Lanteto;

import java.util.HashMap;

public class SoundManager {
	
	private static SoundPool soundPool;
	private static HashMap<String,Integer> players;
	private static boolean initialized = false;
	private static Context myContext = null;
	private static AudioManager audioManager;
	private static int streamVolume;
	
	private static void init(Context context) {
		if (!initialized) {
			myContext = context;
			
			//Initialize soundPool on STREAM_MUSIC
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			
			audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			
			
			//Initialize sound effect lists
			players = new HashMap<String, Integer>();
			
			//Get STREAM_MUSIC volume
			streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			
			initialized = true;
		}
	}
	
	/**
	 * Loads each name once, keyed by name. SoundPool loads asynchronously, so the 200 ms pause,
	 * which runs on every call and blocks the caller, gives a first load time before play.
	 */
	private static void addSound(String name) {
		if (!players.containsKey(name)) {
			players.put(name, soundPool.load(myContext, myContext.getResources().getIdentifier(name, "raw", "de.lanteto.android"), 1));
		}
		try {
			Thread.sleep(200);
		} catch (Exception e) { }
	}
	
	public static void playSound(Context context, String name) {
		if(Lanteto.soundEnabled()) {
			init(context);
			addSound(name);
			// Snapshot divided by the maximum, e.g. 7 of 15 gives about 0.47 for both channels.
			float volume = (float) streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundPool.play(players.get(name), volume, volume, 1, 0, 1f);
		}
	}
}
