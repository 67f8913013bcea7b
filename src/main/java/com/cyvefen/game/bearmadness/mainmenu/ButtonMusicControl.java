/*
 * A touch button that switches music and sound effects on or off together through the shared sound
 * handler, and swaps its icon between the sound_on and sound_off textures. The six-argument
 * constructor stores the path and subscribes to touch events. The five-argument constructor does
 * neither of these.
 */
package com.cyvefen.game.bearmadness.mainmenu;

import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class ButtonMusicControl extends Button {

	private String imagePath;

	/**
	 * Stores the chosen path and returns it, so onEvent can pass the result straight to the image
	 * lookup.
	 */
	public String setImagePath(boolean active){
		if(active)
			imagePath = "games/helium madness/sound_on.png";
		else
			imagePath = "games/helium madness/sound_off.png";
		
		return imagePath;
	}

	public ButtonMusicControl(float x, float y, float w, float h, int zIndex, String imagePath) {
		super(x, y, w, h, zIndex, imagePath);
		this.imagePath = imagePath;
		GlobalVars.ge.getCurrentStage().subscribeToInteraction(this, InteractionTouch.class);
	}

	public ButtonMusicControl(float x, float y, float w, float h, int zIndex) {
		super(x, y, w, h, zIndex);
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		assetPack.addTexture("games/helium madness/sound_off.png");
		assetPack.addTexture("games/helium madness/sound_on.png");
	}

	@Override
	public void onEvent(Point p) {
	
		if (checkHit(p)){
			
			// The music flag alone decides the branch. When music is on, both flags go off and
			// music is paused. Otherwise both flags go on, and no call here restarts playback.
			if (StartupInfo.sound_handler.is_music_active()) {
				StartupInfo.sound_handler.set_music_active(false);
				StartupInfo.sound_handler.set_sound_active(false);
				StartupInfo.sound_handler.pauseMusic();
				setImage(Helper.getImageFromAssets(setImagePath(false)));
			} else {
				StartupInfo.sound_handler.set_music_active(true);
				StartupInfo.sound_handler.set_sound_active(true);
				setImage(Helper.getImageFromAssets(setImagePath(true)));
			}
		}
			
	}

}
