// Stand-in for the AndEngine GLES1 engine: a scene fixed to the camera, touched before the game scene.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
