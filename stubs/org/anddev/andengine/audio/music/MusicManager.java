// Stand-in for the AndEngine GLES1 engine: keeps the music created and not released.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) {
		mMusics.add(pMusic);
	}

	void remove(final Music pMusic) {
		mMusics.remove(pMusic);
	}
}
