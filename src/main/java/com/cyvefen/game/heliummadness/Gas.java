/*
 * Gas element that grows each step from a zero-size start at the top centre of its block until it
 * reaches the block's width or height. It then reports the fill to the block with blue and stays
 * steady. In the compressing state it shrinks and switches back to expanding once either dimension
 * reaches zero. init must run before render, because it loads the image and builds the sprite.
 */
package com.cyvefen.game.heliummadness;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class Gas extends ElementBase {

    public static int GAS_EXPANDING = 0;
    public static int GAS_COMPRESSING = 1;
    public static int GAS_STEADY = 2;

    Sprite s;

    protected int state = GAS_EXPANDING;
    protected Block block;
    protected String imagePath;

    @Override
    public void render() {
        s.setPosition(x, y);
        s.setSize(width, height);
        s.setOrigin(width / 2f, height / 2f);
        s.setRotation(rotateAngle);
        // The 0.5 argument draws the pink-tinted sprite at half opacity.
        s.draw(GlobalVars.ge.getScreen().getBatch(), 0.5f);
    }

    @Override
    public void step(long stepTime) {
        super.step(stepTime);
        if (state == GAS_EXPANDING) {
            // Grows one unit per step in each dimension, so with a block 40 wide and 60 high, the
            // width limit ends expansion after 40 steps.
            expand(1f, 1f);
            // Either dimension reaching the block's size ends expansion; onFullFill fires once
            // even when both limits are hit together.
            if (width >= block.getWidth()) {
                block.onFullFill(Color.BLUE);
                state = GAS_STEADY;
            } else if (height >= block.getHeight()) {
                block.onFullFill(Color.BLUE);
                state = GAS_STEADY;
            }
        } else if (state == GAS_COMPRESSING) {
            // Height shrinks faster than width. The y and x shifts keep the bottom edge and the
            // horizontal centre fixed.
            compress(0.1f, 0.12f);
            // Starting from a 10 by 10 gas, height reaches zero after 84 steps and width after
            // 100, so height usually ends compression first.
            if (width <= 0) state = GAS_EXPANDING;
            if (height <= 0) state = GAS_EXPANDING;
        }
    }

    public Gas(Block block, String imagePath, int zIndex) {
        this.block = block;
        this.imagePath = imagePath;
        this.zIndex = zIndex;
    }

    @Override
    public void init() {
        image = Helper.getImageFromAssets(imagePath);
        x = block.getLeft() + block.getWidth() / 2f;
        y = block.getTop();
        width = 0;
        height = 0;
        s = new Sprite(image);
        // Origin is computed while size is still zero; render centres it again as the gas grows.
        s.setOrigin(width / 2f, height / 2f);
        s.setColor(Color.PINK);
    }

    // Grows upward while staying horizontally centered.
    protected void expand(float dw, float dh) {
        width += dw;
        height += dh;
        y -= dh;
        x -= dw / 2;
    }

    protected void compress(float dw, float dh) {
        width -= dw;
        height -= dh;
        y += dh;
        x += dw / 2;
    }

    @Override
    public void getAssets(AssetPack assetPack) {
        assetPack.addTexture(imagePath);
    }
}
