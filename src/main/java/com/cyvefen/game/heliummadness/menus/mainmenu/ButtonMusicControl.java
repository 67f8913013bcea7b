/*
 * Touch button that switches music and sound on or off together and swaps its icon between the on
 * and off images to match.
 */
package com.cyvefen.game.heliummadness.menus.mainmenu;

import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class ButtonMusicControl extends Button {

	private String imagePath;
	public ButtonMusicControl(float x, float y, float width, float height, int zIndex) {
		super(x, y, width, height, zIndex);
	}
			/**
			 * Subscribes itself to touch on whichever stage is current when it is built, so it
			 * must be created while that stage loads. The shorter constructor does not subscribe.
			 */
			public ButtonMusicControl(float x, float y, float width, float height, int zIndex,String imagePath)	{
				super(x, y, width, height, zIndex,imagePath);	
				this.imagePath = imagePath;
		 		GlobalVars.ge.getCurrentStage().subscribeToInteraction(this, InteractionTouch.class);

			}
	@Override
	public void getAssets(AssetPack assetPack) {
		// Both icons are registered so either one can be swapped in at runtime.
		assetPack.addTexture("games/helium madness/sound_off.png");
		assetPack.addTexture("games/helium madness/sound_on.png");
		}
	/**
	 * Stores the on icon path for true or the off icon path for false, and returns it for
	 * setImage.
	 */
	public String setImagePath(boolean b){
		if(b)
			imagePath= "games/helium madness/sound_on.png";
		else
			imagePath= "games/helium madness/sound_off.png";
		
		return imagePath;
	}
	@Override
	public void onEvent(Point p) {
		
		if(checkHit(p)){
			// Only the off branch pauses playback. The on branch sets both flags and the icon and
			// makes no call to resume here.
			if(StartupInfo.sound_handler.is_music_active()){
				StartupInfo.sound_handler.set_music_active(false);
				StartupInfo.sound_handler.set_sound_active(false);
				StartupInfo.sound_handler.pauseMusic();
				setImage(Helper.getImageFromAssets(setImagePath(false)));
			}
			else{
				StartupInfo.sound_handler.set_music_active(true);
				StartupInfo.sound_handler.set_sound_active(true);
				setImage(Helper.getImageFromAssets(setImagePath(true)));

			}
		}
	}
}
