package com.cyvefen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.function.ToIntFunction;

import org.junit.jupiter.api.BeforeEach;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.ge.core.GameEngine;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.helpers.Helper;

/**
 * Runs the engine as the launcher does, on the headless backend: a 1024x640 screen, a GL that
 * compiles every shader, touches through a mock input, and 16 ms frames through render().
 */
public abstract class GameTest {
	protected static Input input;
	protected GameEngine engine;

	static {
		// Loads the libGDX natives before any class that needs them is touched.
		GdxNativesLoader.load();
		Gdx.app = mock(Application.class);
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		// A spy keeps MockGraphics for everything not stubbed here; only the screen size and the
		// frame time are fixed.
		Graphics graphics = spy(new MockGraphics());
		doReturn(1024).when(graphics).getWidth();
		doReturn(640).when(graphics).getHeight();
		// Each frame advances 0.016 s: 70 frames are 1.12 s and 130 frames are 2.08 s.
		doReturn(0.016f).when(graphics).getDeltaTime();
		Gdx.graphics = graphics;
		GL20 gl = mock(GL20.class);
		// Nonzero handles, since a handle of 0 from these calls makes shader creation fail.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writes 1 only when the compile status is asked for and 0 for every other query, so each
		// shader compiles.
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, (int) call.getArgument(1) == GL20.GL_COMPILE_STATUS ? 1 : 0))
				.when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		// The same for programs: only the link status reads 1.
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		input = mock(Input.class);
		Gdx.input = input;
	}

	/**
	 * The shooter's start; a test of the puzzle starts again with its own first stage.
	 */
	@BeforeEach
	void startShooter() {
		start(null);
	}

	protected void start(StageBase firstStage) {
		engine = firstStage == null ? new GameEngine() : new GameEngine(firstStage);
		engine.create();
		// The handler is static and outlives a test, so it is spied only when it is not a spy
		// already; verify() needs a spy.
		if (!org.mockito.Mockito.mockingDetails(StartupInfo.sound_handler).isSpy())
			StartupInfo.sound_handler = spy(StartupInfo.sound_handler);
		// A previous test may have switched music or sound off, so both start on.
		StartupInfo.sound_handler.set_music_active(true);
		StartupInfo.sound_handler.set_sound_active(true);
		// Calls made while starting are forgotten, so verify() sees only what the test does.
		clearInvocations(StartupInfo.sound_handler, input);
		frame();
	}

	protected void frame() {
		engine.render();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/**
	 * A touch at a point of the world, where the camera shows it; it is handled in one frame.
	 */
	protected void touch(float worldX, float worldY) {
		// Screen y grows downwards: with the camera at 0,0, world point 100,40 is screen point
		// 100,600.
		int x = (int) (worldX - Helper.getCameraLeft()), y = (int) (Helper.getScreenHeight() - (worldY - Helper.getCameraBottom()));
		// justTouched is true for this one frame only, so the next frame does not touch again.
		when(input.justTouched()).thenReturn(true);
		when(input.getX()).thenReturn(x);
		when(input.getY()).thenReturn(y);
		frame();
		when(input.justTouched()).thenReturn(false);
	}

	protected void tap(ElementBase e) {
		// Aims at the element's centre.
		touch(e.getLeft() + e.getWidth() / 2, e.getBottom() + e.getHeight() / 2);
	}

	/**
	 * Taps and runs the frame in which the stage it asked for loads.
	 */
	protected void tapAndLoad(ElementBase e) {
		tap(e);
		// The tap only asks for a stage; it loads in this next frame.
		frame();
	}

	protected <T extends StageBase> T stage(Class<T> type) {
		return type.cast(engine.getCurrentStage());
	}

	protected <T> Array<T> all(Class<T> type) {
		Array<T> found = new Array<>();
		for (ElementBase e : engine.getCurrentStage().elements)
			if (type.isInstance(e))
				found.add(type.cast(e));
		return found;
	}

	protected <T> T first(Class<T> type) {
		// libGDX's Array.first() fails when no element of the type is present.
		return all(type).first();
	}

	/**
	 * The first element of exactly this class, not of a subclass.
	 */
	protected <T> T exactly(Class<T> type) {
		// A subclass fails this test, while isInstance in all() would let it through.
		for (ElementBase e : engine.getCurrentStage().elements)
			if (e.getClass() == type)
				return type.cast(e);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * The numbers that the elements of a class carry, in their order, such as a page's levels.
	 */
	protected <T> String numbers(Class<T> type, ToIntFunction<T> number) {
		String numbers = "";
		for (T e : all(type))
			numbers += number.applyAsInt(e) + " ";
		// Drops the last space; no element gives "".
		return numbers.trim();
	}

	/**
	 * The image an element draws, which only the element itself can read.
	 */
	protected static TextureRegion image(ElementBase e) {
		try {
			// The field is looked up on ElementBase, so it is found whatever subclass the element
			// is.
			Field field = ElementBase.class.getDeclaredField("image");
			field.setAccessible(true);
			return (TextureRegion) field.get(e);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
