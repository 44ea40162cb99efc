/*
 * Holds the game's sound effects and background music in two fixed arrays indexed by the public
 * key constants. Play, pause, resume and stop are gated on two flags: sound comes from the shared
 * preference "SOUND" at construction, and music is forced off. initAndLoadSoundsAndMusic must run
 * before any playback so the slots are filled. doOnPause and doOnResume follow the activity
 * lifecycle, and releaseAllResources frees everything at the end. The looping BUS_MOVE sound
 * doubles as the train whistle, tracked by its own flag so it starts once and stops on pause, and
 * all failures are caught and logged rather than thrown.
 */
package com.cyrator.managers;

import com.cyrator.utils.BPLog;
import com.cyrator.views.BPMainGameActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;

public class BPSoundManager
{
	/**
	 * Index into mMusic; it shares the value 0 with TRAIN_CRASH only because the two constants
	 * address different arrays.
	 */
	public static final int BG_MUSIC = 0;
	
	/**
	 * Indices into mSound; each must stay below TOTAL_NO_OF_SOUNDS, which sizes that array.
	 */
	public static final int TRAIN_CRASH = 0;
	public static final int BUS_MOVE = 1;
	public static final int BUS_HORN = 2;
	public static final int BUS_BREAKS_ON_LEVEL_COMPLETE = 3;
	
	public static final int PASSENGER_COLLECT = 4;
	public static final int TRACK_CHANGED = 5;	

	private static final int TOTAL_NO_OF_MUSIC = 1;
	private static final int TOTAL_NO_OF_SOUNDS = 6;

	private SoundManager mSoundManager;
	private MusicManager mMusicManager;

	private Sound[] mSound = new Sound[TOTAL_NO_OF_SOUNDS];
	private Music[] mMusic = new Music[TOTAL_NO_OF_MUSIC];
	private BPMainGameActivity mMain;
	
	private boolean isSoundEnabled;
	private boolean isMusicEanabled;
	/**
	 * True from the moment playTrainWhistleSound starts the BUS_MOVE loop until
	 * stopTrainWhistleSound ends it, so repeated play calls do not restart the loop.
	 */
	private boolean isTrainWhistleSoundPlaying = false;

	public BPSoundManager(BPMainGameActivity mMain)
	{
		this.mMain = mMain;
		this.mSoundManager = mMain.getSoundManager();
		this.mMusicManager = mMain.getMusicManager();
		
		isSoundEnabled = mMain.getSharedPrefManager().isOn("SOUND");
		// Background music is always off
		isMusicEanabled = false;
		isTrainWhistleSoundPlaying = false;
	}

	public void doOnPause()
	{
		pauseAllMusic();
		pauseAllSounds();
		// The whistle is the looping BUS_MOVE sound, so it is stopped outright here; this also
		// clears its flag so a later playTrainWhistleSound starts it afresh.
		stopTrainWhistleSound();
	}

	public void doOnResume()
	{
		if (isMusicEanabled)
		{
			resumeMusic(BG_MUSIC);
		}

		if (isSoundEnabled)
		{
			resumeAllSounds();
		}
	}

	public void initAndLoadSoundsAndMusic()
	{
		// Both factories resolve the file names below against this asset folder, so the base path
		// has to be set before any create call.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// If one asset fails to load, the IOException skips the rest of this block and those slots
		// stay null; later calls on them throw and are logged inside their own catch blocks.
		try
		{
			mSound[TRAIN_CRASH] = SoundFactory.createSoundFromAsset(mSoundManager, mMain, "bcrash.ogg");
			mSound[BUS_MOVE] = SoundFactory.createSoundFromAsset(mSoundManager, mMain, "bus_move.mp3");
			mSound[BUS_MOVE].setLooping(true);
			
			mSound[BUS_HORN] = SoundFactory.createSoundFromAsset(mSoundManager, mMain, "bus_horn.mp3");
			mSound[BUS_BREAKS_ON_LEVEL_COMPLETE] = SoundFactory.createSoundFromAsset(mSoundManager, mMain, "bus_break.mp3");
			mSound[PASSENGER_COLLECT] = SoundFactory.createSoundFromAsset(mSoundManager, mMain, "passenger.mp3");
			mSound[TRACK_CHANGED] = SoundFactory.createSoundFromAsset(mSoundManager, mMain, "trackchange.mp3");
		}
		catch (IOException e)
		{
			BPLog.e(e);
		}

		// Music loads in its own try so a sound failure cannot prevent it; it is loaded even while
		// music is disabled.
		try
		{
			mMusic[BG_MUSIC] = MusicFactory.createMusicFromAsset(mMusicManager, mMain, "bg_music.wav");
			mMusic[BG_MUSIC].setLooping(true);
		}
		catch (IOException e)
		{
			BPLog.e(e);
		}
	}

	public void pauseAllMusic()
	{
		if (isMusicEanabled)
		{
			// BG_MUSIC is 0, so this loop runs exactly once and addresses the single music slot.
			for (int i = 0; i <= BG_MUSIC; i++)
			{
				try
				{
					mMusic[BG_MUSIC].pause();
				}
				catch (Exception e)
				{
					BPLog.e(e);
				}
			}
		}
	}

	public void pauseAllSounds()
	{
		if (isSoundEnabled)
		{
			// TOTAL_NO_OF_SOUNDS-1 is 5, so indices 0 to 4 are paused and TRACK_CHANGED at 5 is
			// left as is; resumeAllSounds uses the same range.
			for (int i = 0; i < (TOTAL_NO_OF_SOUNDS-1); i++)
			{
				try
				{
					mSound[i].pause();
				}
				catch (Exception e)
				{
					BPLog.e(e);
				}
			}
		}
	}

	public void playMusic(int key)
	{
		if (isMusicEanabled)
		{
			// Skips the call when the track is already playing, so repeated requests do not
			// restart it.
			if (!mMusic[key].isPlaying())
			{
				try
				{
					mMusic[key].play();
					BPLog.i("playMusic " + key);
				}
				catch (Exception e)
				{
					BPLog.e("Exception occured in playing music with key = " + key);
				}
			}
		}
	}

	public void playSound(int key)
	{
		if (isSoundEnabled)
		{
			// Keys outside 0 to 5 are ignored without logging.
			if (key >= 0 && key < TOTAL_NO_OF_SOUNDS)
			{
				try
				{
					// The brake sound is set to double rate and half volume before every play;
					// other keys play with their current settings.
					if(key == BUS_BREAKS_ON_LEVEL_COMPLETE)
					{
						mSound[key].setRate(2f);
						mSound[key].setVolume(0.5f);
					}
					mSound[key].play();
				}
				catch (Exception e)
				{
					BPLog.e("Exception occured in playing sound with key = " + key);
				}
			}
		}
	}
	
	public void playTrainWhistleSound()
	{
		if (isSoundEnabled)
		{
			if (!isTrainWhistleSoundPlaying) 
			{
				isTrainWhistleSoundPlaying = true;
				BPLog.i("playTrainWhistleSound : ");
				try 
				{
					mSound[BUS_MOVE].play();
					// Volume drops to 0.5 right after the loop starts.
					mSound[BUS_MOVE].setVolume(0.5f);
				}
				catch (Exception e) 
				{
					BPLog.i("Exception Sound Played  : " + e.getMessage());
				}
			}
		}
	}

	public void releaseAllResources()
	{
		// Not gated by the enable flags, so loaded assets are freed even when music or sound is
		// off; a null slot throws and is caught and logged.
		for (int i = 0; i <= BG_MUSIC; i++)
		{
			try
			{
				mMusic[BG_MUSIC].stop();
				mMusic[BG_MUSIC].release();
				// Once nulled, any later call on this slot throws and ends up in that caller's
				// catch block.
				mMusic[BG_MUSIC] = null;
			}
			catch (Exception e)
			{
				BPLog.e(e);
			}
		}

		for (int i = 0; i < TOTAL_NO_OF_SOUNDS ; i++)
		{
			try
			{
				mSound[i].stop();
				mSound[i].release();
				mSound[i] = null;
			}
			catch (Exception e)
			{
				BPLog.e(e);
			}
		}
	}

	public void resumeAllSounds()
	{
		if (isSoundEnabled)
		{
			for (int i = 0; i < (TOTAL_NO_OF_SOUNDS-1) ; i++)
			{
				try
				{
					mSound[i].resume();
				}
				catch (Exception e)
				{
					BPLog.e(e);
				}
			}
		}
	}

	public void resumeMusic(int key)
	{
		if (isMusicEanabled)
		{
			try
			{
				BPLog.i("SOUND " + key);
				mMusic[key].resume();
			}
			catch (Exception e)
			{
				BPLog.e("Exception occured in playing music with key = " + key);
			}
		}
	}

	public void stopMusic(int key)
	{
		if (isMusicEanabled)
		{
			try
			{
				mMusic[key].stop();
			}
			catch (Exception e)
			{
				BPLog.e("Exception occured in playing music with key = " + key);
			}
		}
	}
	
	public void stopSound(int key)
	{
		if (isSoundEnabled)
		{
			if(key >= 0 && key < TOTAL_NO_OF_SOUNDS)
			{
				try
				{
					BPLog.i("Sound Played  : " + key);
					mSound[key].stop();
				} 
				catch (Exception e)
				{
					BPLog.i("Exception Sound Played  : " + e.getMessage());
					BPLog.e("Exception occured in Stoping sound with key = " + key);
				}
			}
		}
	}
	
	public void stopTrainWhistleSound()
	{
		if (isSoundEnabled)
		{
			if (isTrainWhistleSoundPlaying)
			{
				try 
				{
					// The flag is cleared before stop, so it resets even if stop throws.
					isTrainWhistleSoundPlaying = false;
					BPLog.i("stopTrainWhistleSound : ");
					mSound[BUS_MOVE].stop();
				}
				catch (Exception e) 
				{
					BPLog.i("Exception Sound Stop  : " + e.getMessage());
				}
			}
		}
	}
	
	
}
