/*
 * A check-box button bound to either the music flag or the sound-effects flag, chosen by
 * musicOrSound. The six-argument constructor picks the starting texture from the handler's current
 * state for that flag and subscribes to touch events. A touch inside the bounds flips only the
 * chosen flag and swaps between the check-on and check-off textures. Turning music off also pauses
 * it.
 */
package com.cyvefen.game.bearmadness.optionmenu;

import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class ButtonMusicControl extends Button {

	/**
	 * Defaults to true, so a button built with the five-argument constructor, which never sets
	 * this field, acts as the music toggle.
	 */
	private boolean musicOrSound = true; 
	public ButtonMusicControl(float x, float y, float w, float h, int zIndex) {
		super(x, y, w, h, zIndex);
	}

	public ButtonMusicControl(float x, float y, float w, float h, int zIndex, String imagePath, boolean musicOrSound) {
		super(x, y, w, h, zIndex, imagePath);
		// The constructor parameter is read here, not the field, so assigning the field afterwards
		// does not affect this choice.
		if(musicOrSound)
			this.imagePath = setImagePath(StartupInfo.sound_handler.is_music_active());
		else
			this.imagePath = setImagePath(StartupInfo.sound_handler.is_sound_active());
		
		Helper.printHeliumDebug("image path:  "+this.imagePath);
		GlobalVars.ge.getCurrentStage().subscribeToInteraction(this, InteractionTouch.class);
		this.musicOrSound = musicOrSound;
	}
	
	@Override
	public void getAssets(AssetPack assetPack) {

		assetPack.addTexture(AssetConstants.option_check_off);
		assetPack.addTexture(AssetConstants.option_check_on);
	}
	

	/**
	 * Writes the inherited imagePath field as well as returning the path, so the field always
	 * names the texture most recently chosen.
	 */
	public String setImagePath(boolean active){
		Helper.printHeliumDebug("Active:  "+active);
		if(active)
			imagePath = AssetConstants.option_check_on;
		else
			imagePath = AssetConstants.option_check_off;
		
		return imagePath;
	}
	
	@Override
	public void onEvent(Point p) {
			if(checkHit(p)){
				if(musicOrSound){
					if (StartupInfo.sound_handler.is_music_active()) {
						StartupInfo.sound_handler.set_music_active(false);
						StartupInfo.sound_handler.pauseMusic();
						setImage(Helper.getImageFromAssets(setImagePath(false)));
					} else {
						StartupInfo.sound_handler.set_music_active(true);
						setImage(Helper.getImageFromAssets(setImagePath(true)));
					}
				}else{
					if (StartupInfo.sound_handler.is_sound_active()) {
						StartupInfo.sound_handler.set_sound_active(false);
						setImage(Helper.getImageFromAssets(setImagePath(false)));
					} else {
						StartupInfo.sound_handler.set_sound_active(true);
						setImage(Helper.getImageFromAssets(setImagePath(true)));
					}
				}
			}
	}

}
