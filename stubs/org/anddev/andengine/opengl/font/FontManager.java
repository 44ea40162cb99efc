// Stand-in for the AndEngine GLES1 engine: keeps the loaded fonts.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			if (!mFontsLoaded.contains(font)) {
				mFontsLoaded.add(font);
			}
		}
	}
}
