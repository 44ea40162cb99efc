// Stand-in for the AndEngine GLES1 engine: keeps the sounds created and not released.
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) {
		mSounds.add(pSound);
	}

	void remove(final Sound pSound) {
		mSounds.remove(pSound);
	}
}
