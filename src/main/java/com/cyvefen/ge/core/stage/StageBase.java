package com.cyvefen.ge.core.stage;

import com.badlogic.gdx.utils.Array;
import com.cyvefen.ge.core.controller.FontController;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.interactions.InteractionBase;
import com.cyvefen.ge.core.interactions.InteractionCallbacks;
import com.cyvefen.ge.core.stage.level.GameState;
import com.cyvefen.ge.pw.assets.AssetPack;

/**
 * A screen of the game. The engine loads it (getAssets, loadElements, then every element's assets
 * and init) and runs it frame by frame: interactions, tick and element steps while PLAYING, the
 * controlling interactions always, then rendering in list order.
 */
public abstract class StageBase {
	public Array<InteractionBase> interactions = new Array<>();
	public Array<InteractionBase> gameControlInteractions = new Array<>();
	public Array<ElementBase> elements = new Array<>();
	public Array<ElementBase> removeList = new Array<>();
	public FontController fontController = new FontController();
	/**
	 * The engine sets PLAYING again on every load, so a stage reloaded while paused starts
	 * running.
	 */
	public int gameState = GameState.PLAYING;

	public abstract void loadElements();

	public abstract void tick(long stepTime);

	public abstract AssetPack getAssets(AssetPack assetPack);

	public void addElement(ElementBase element) {
		elements.add(element);
	}

	/**
	 * Inserts after the last element whose zIndex is equal or lower, so it is drawn above them.
	 */
	public void addElementZSorted(ElementBase element) {
		int i = elements.size;
		// Scans from the end: with zIndexes 1, 2, 2, 5, a new 2 goes in at index 3, after both 2s.
		while (i > 0 && elements.get(i - 1).getZIndex() > element.getZIndex())
			i--;
		elements.insert(i, element);
	}

	public void addElementWithInit(ElementBase element) {
		// Runs init but loads no assets, so its textures must already be cached; init runs before
		// insertion, so the element is ready before it is drawn.
		element.init();
		addElementZSorted(element);
	}

	public void subscribeToInteraction(InteractionCallbacks element, Class<? extends InteractionBase> type) {
		subscribe(interactions, element, type);
	}

	public void subscribeToControllingInteraction(InteractionCallbacks element, Class<? extends InteractionBase> type) {
		subscribe(gameControlInteractions, element, type);
	}

	private void subscribe(Array<InteractionBase> list, InteractionCallbacks element, Class<? extends InteractionBase> type) {
		for (int i = 0; i < list.size; i++) {
			// Only the first interaction of that type gets the subscriber; with none, nothing
			// happens.
			if (type.isInstance(list.get(i))) {
				list.get(i).subscribe(element);
				return;
			}
		}
	}

	/**
	 * The element leaves the stage at the end of the frame, in cleanRemoveList.
	 */
	public void postDestroyed(ElementBase element) {
		// Posting twice does no harm: the second removal finds nothing, so destroy runs once.
		removeList.add(element);
	}

	/**
	 * A destroy() that posts more elements has them taken out in the same pass.
	 */
	public void cleanRemoveList() {
		for (int i = 0; i < removeList.size; i++) {
			// Compares by identity, and destroy runs only for elements still on the stage.
			if (elements.removeValue(removeList.get(i), true))
				removeList.get(i).destroy();
		}
		removeList.clear();
	}

	public void pause() {
		gameState = GameState.PAUSED;
	}

	public void resume() {
		gameState = GameState.PLAYING;
	}

	/**
	 * Called on the stage that is left, before the next one loads.
	 */
	public void finish() {
	}

	/**
	 * Loads this same stage afresh at the start of the next frame.
	 */
	public void reload() {
		// The engine clears this stage's lists before loading it again.
		GlobalVars.ge.loadStage(this);
	}
}
