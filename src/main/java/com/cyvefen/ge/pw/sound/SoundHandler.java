/*
 * Loads a fixed set of libGDX Sound and Music assets into two enum-keyed maps at construction,
 * then plays, loops, pauses and stops them on request. Two flags gate playback: play calls do
 * nothing while their flag is off, but stopSound and the stop and pause methods ignore the flags.
 * gamemusic holds the single track started by playGameMusic, which set_music_active, pauseMusic
 * and stopMusic() act on. disposeSound stops, frees and empties both maps.
 */
package com.cyvefen.ge.pw.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.helpers.Helper;

import java.util.HashMap;

public class SoundHandler {

	private HashMap<soundType, Sound> soundCache;
	private HashMap<musicType, Music> musicCache;
	private Sound sound;
	/**
	 * music is the last track handled by playMusic; gamemusic is the one background track that
	 * playGameMusic switches and set_music_active toggles.
	 */
	private Music music, gamemusic;

	/**
	 * Valor que determina si se reproducen sonidos o no
	 */
	private boolean sound_active;
	private boolean music_active;

	public boolean is_sound_active() {
		return sound_active;
	}

	public void set_sound_active(boolean active) {
		this.sound_active = active;
	}

	/**
	 * Switching music off pauses rather than stops gamemusic, so switching it back on resumes from
	 * the same spot; before any game track has started only the flag changes.
	 */
	public void set_music_active(boolean music_active) {
		this.music_active = music_active;
		if (music_active == false) {
			if (gamemusic != null)
				gamemusic.pause();
		}
		else if(gamemusic != null)
			gamemusic.play();
	}

	public boolean is_music_active() {
		return music_active;
	}

	// music and sounds used in game
	public static enum musicType {
		MUSIC_MENU, MUSIC_GAME, MUSIC_WIN, MUSIC_LOOSE
	}
	public static enum soundType {
		SOUND_air_flow, SOUND_inflate, SOUND_deflate, SOUND_KNIFE, SOUND_PISTOL
	}

	/**
	 * Both flags start on and every asset loads here, so a new handler can play at once.
	 */
	public SoundHandler() {
		soundCache = new HashMap<>();
		musicCache = new HashMap<>();
		sound_active = true;
		music_active = true;
		initSound();
	}

	/**
	 * Each call creates fresh Sound and Music objects and puts them in place of any earlier ones
	 * under the same keys.
	 */
	public void initSound() {

		// getting music
		musicCache.put(musicType.MUSIC_MENU, Gdx.audio.newMusic(Gdx.files.internal("games/bear madness/sound/MainMenuMusic.mp3")));
		musicCache.put(musicType.MUSIC_GAME, Gdx.audio.newMusic(Gdx.files.internal("games/bear madness/sound/game_music.mp3")));
		musicCache.put(musicType.MUSIC_WIN, Gdx.audio.newMusic(Gdx.files.internal(AssetConstants.MUSIC_WIN)));
		musicCache.put(musicType.MUSIC_LOOSE, Gdx.audio.newMusic(Gdx.files.internal("games/bear madness/sound/Hambo_Loose.mp3")));

		// sounds
		soundCache.put(soundType.SOUND_KNIFE,
				Gdx.audio.newSound(Gdx.files.internal("games/bear madness/sound/Snd_KnifeRotate.mp3")));
		soundCache.put(soundType.SOUND_PISTOL,
				Gdx.audio.newSound(Gdx.files.internal("games/bear madness/sound/Snd_Pistol.mp3")));
		soundCache.put(soundType.SOUND_air_flow, Gdx.audio.newSound(Gdx.files.internal(AssetConstants.MUSIC_AIR_FLOW)));
		soundCache.put(soundType.SOUND_inflate, Gdx.audio.newSound(Gdx.files.internal(AssetConstants.MUSIC_INFLATE)));
		soundCache.put(soundType.SOUND_deflate, Gdx.audio.newSound(Gdx.files.internal(AssetConstants.MUSIC_DEFLATE)));

	}

	public void playSound(soundType soundtype) {

		if (is_sound_active()) {
			Helper.printHeliumDebug("Playing sound : " + soundtype);
			sound = soundCache.get(soundtype);
			sound.play(1f);
		}
	}

	//These sounds return the id indexed by the Sound object, if needed to be stopped later.
	public long playSoundLooping(soundType soundtype) {
		// -1 is returned when sounds are off, so the caller can tell that no instance was started.
		long id=-1;
		if (is_sound_active()) {
			sound = soundCache.get(soundtype);
			id = sound.play(1f);
			// Looping is set on the id just returned by play, so only this instance repeats.
			sound.setLooping(id, true);
		}
		return id;
	}
	
	/**
	 * Same as the one-argument version but plays at volume v instead of full volume.
	 */
	public long playSoundLooping(soundType soundtype,float v) {
		long id=-1;
		if (is_sound_active()) {
			sound = soundCache.get(soundtype);
			id = sound.play(v);
			sound.setLooping(id, true);
		}
		return id;
	}

	// Stops every playing instance of the sound, also while sounds are off.
	public void stopSound(soundType soundtype) {

		sound = soundCache.get(soundtype);
		if (sound != null)
			sound.stop();

	}

	public void playGameMusic(musicType musictype) {

		if (is_music_active()) {
			// Only one game track plays at a time: the previous one is stopped before the new one
			// starts, looping at half volume.
			if (gamemusic != null)
				gamemusic.stop();
			gamemusic = musicCache.get(musictype);
			gamemusic.play();
			gamemusic.setVolume(0.5f);
			gamemusic.setLooping(true);
			Helper.printHeliumDebug("Playing sound");
		}

	}

	public void playMusic(musicType musictype, float volume) {
		if (is_music_active()) {
			music = musicCache.get(musictype);
			// A track already playing is left alone, so repeated calls neither restart it nor
			// change its volume.
			if (!music.isPlaying()) {
				music.play();
				music.setVolume(volume);
				music.setLooping(true);
			}
		}
	}

	public void pauseMusic() {
		gamemusic.pause();
	}

	public void stopMusic() {
		gamemusic.stop();
	}

	public void stopMusic(musicType musictype) {
		musicCache.get(musictype).stop();
	}

	
	/**
	 * Each asset is stopped before it is freed; clearing the maps afterwards means later lookups
	 * return null instead of freed objects.
	 */
	public void disposeSound()
	{
		Helper.println("Disposing Sound");
		for(Sound s: soundCache.values())
		{
			s.stop();
			s.dispose();
		}
		
		for(Music m: musicCache.values())
		{
			m.stop();
			m.dispose();
		}
		
		soundCache.clear();
		musicCache.clear();
		
	}
	
	/**
	 * Both flags change together, so gamemusic is paused through set_music_active, while sound
	 * effects already playing go on until they end.
	 */
	public void pause()
	{
		set_music_active(false);
		set_sound_active(false);
	}
	
	public void resume()
	{
		set_music_active(true);
		set_sound_active(true);
	}
}
