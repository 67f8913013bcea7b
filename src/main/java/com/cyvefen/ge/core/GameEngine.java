/*
 * The libGDX listener that owns the screen, the renderer and a texture cache keyed by path, and
 * drives one StageBase at a time. loadStage only records a request, and render performs the switch
 * before anything else, so a stage never changes mid-frame. Each frame runs interactions, tick and
 * element steps while the stage is PLAYING, then the controlling interactions regardless. It then
 * draws every element in list order and removes those posted for destruction.
 */
package com.cyvefen.ge.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.interactions.InteractionBase;
import com.cyvefen.ge.core.renderer.Renderer;
import com.cyvefen.ge.core.renderer.Screen;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.core.stage.level.GameState;
import com.cyvefen.ge.pw.assets.AssetPack;

/**
 * Runs one stage at a time. A stage asked for with loadStage replaces the current one at the
 * start of the next frame.
 */
public class GameEngine implements ApplicationListener {
	/**
	 * Milliseconds of the last frame.
	 */
	public long stepTime;

	/**
	 * When null, create uses the stage from StartupInfo instead.
	 */
	private StageBase firstStage;
	private StageBase currentStage;
	private StageBase nextStage;
	private Screen screen;
	private Renderer renderer;
	/**
	 * Each texture is loaded once per path and kept across stage switches.
	 */
	private final ObjectMap<String, Texture> textures = new ObjectMap<>();
	private final Array<ElementBase> stepping = new Array<>();

	/**
	 * Starts with StartupInfo.getStartupStage().
	 */
	public GameEngine() {
		this(null);
	}

	/**
	 * Starts with firstStage, once StartupInfo.getStartupStage() has made the sound handler.
	 */
	public GameEngine(StageBase firstStage) {
		this.firstStage = firstStage;
		GlobalVars.ge = this;
	}

	@Override
	public void create() {
		screen = new Screen();
		renderer = new Renderer(screen);
		StageBase startup = StartupInfo.getStartupStage();
		loadStage(firstStage != null ? firstStage : startup);
	}

	public StageBase getCurrentStage() {
		return currentStage;
	}

	public void loadStage(StageBase stage) {
		// A later call before the next frame replaces an earlier one, so only the latest request
		// is loaded.
		nextStage = stage;
	}

	public Renderer getRenderer() {
		return renderer;
	}

	public Screen getScreen() {
		return screen;
	}

	public Texture getTexture(String path) {
		return textures.get(path);
	}

	private void switchStage() {
		StageBase stage = nextStage;
		nextStage = null;
		if (currentStage != null)
			currentStage.finish();
		Gdx.input.setInputProcessor(null);
		screen.resetCamera();
		// Clearing the lists and resetting the state lets a stage passed in again through reload()
		// rebuild from scratch. Without this, its elements and subscriptions would be duplicated.
		stage.elements.clear();
		stage.removeList.clear();
		stage.interactions.clear();
		stage.gameControlInteractions.clear();
		stage.gameState = GameState.PLAYING;
		currentStage = stage;

		// Stage textures load before loadElements, and all element textures load before any init,
		// so Helper.getImageFromAssets finds them.
		AssetPack pack = new AssetPack();
		stage.getAssets(pack);
		load(pack);
		stage.loadElements();
		pack = new AssetPack();
		for (int i = 0; i < stage.elements.size; i++)
			stage.elements.get(i).getAssets(pack);
		load(pack);
		// By index: an init may add elements, such as a level button's label.
		for (int i = 0; i < stage.elements.size; i++)
			stage.elements.get(i).init();
	}

	private void load(AssetPack pack) {
		for (String path : pack.textures) {
			// Paths already cached, including duplicates within one pack, are skipped.
			if (!textures.containsKey(path))
				textures.put(path, new Texture(Gdx.files.internal(path)));
		}
	}

	@Override
	public void render() {
		// Example: a 1/60 s frame gives 16.6 ms, which the cast truncates to 16.
		stepTime = (long) (Gdx.graphics.getDeltaTime() * 1000);
		if (nextStage != null)
			switchStage();
		StageBase stage = currentStage;

		// While paused, steps are skipped but controlling interactions and drawing go on, so pause
		// and reload buttons still answer.
		if (stage.gameState == GameState.PLAYING) {
			run(stage.interactions);
			stage.tick(stepTime);
			// A copy, since a step may add elements (a cloud asks for the next one).
			stepping.clear();
			stepping.addAll(stage.elements);
			for (int i = 0; i < stepping.size; i++)
				stepping.get(i).step(stepTime);
		}
		run(stage.gameControlInteractions);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		screen.getCamera().update();
		screen.getBatch().setProjectionMatrix(screen.getCamera().combined);
		screen.getBatch().begin();
		for (int i = 0; i < stage.elements.size; i++)
			stage.elements.get(i).render();
		screen.getBatch().end();
		// Elements posted during this frame are still stepped and drawn before they are removed.
		stage.cleanRemoveList();
	}

	private void run(Array<InteractionBase> list) {
		for (int i = 0; i < list.size; i++) {
			list.get(i).checkCondition(stepTime);
			list.get(i).takeAction();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		StartupInfo.sound_handler.pause();
	}

	@Override
	public void resume() {
		StartupInfo.sound_handler.resume();
	}

	@Override
	public void dispose() {
		StartupInfo.sound_handler.disposeSound();
	}
}
