package com.cyvefen.ge.pw.assets;

import com.badlogic.gdx.utils.Array;

/**
 * Texture paths a stage or element asks for; the engine loads them before init runs.
 */
public class AssetPack {
	public final Array<String> textures = new Array<>();

	public void addTexture(String path) {
		// Duplicates are kept; the engine skips any path it has already loaded.
		textures.add(path);
	}
}
