/*
 * One cell of a pipe grid through which gas flows from a source cell toward a destination cell.
 * Each block has four gates indexed top, right, bottom, left; its type sets which are open, and a
 * touch rotates the gate array clockwise along with the sprite angle. spreadOutGas pushes gas from
 * a full block into neighbours through open gates via takeInGas, which marks them full and
 * attaches a fill animation. checkGasConnection empties every non-source block. A destination
 * block watches the block it is connected to and grows, with a sound, when that block holds its
 * colour.
 */
package com.cyvefen.game.heliummadness;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.data.Constants;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.heliummadness.animation.AniGasFill;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.game.interactions.inputs.InteractionTouchCallbacks;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.ge.pw.sound.SoundHandler;
import com.cyvefen.helpers.Helper;

public class Block extends ElementBase implements InteractionTouchCallbacks {
	public Sprite sprite;
	AniGasFill aniGasFill;
	public static final int EMPTY = 0;
	public static final int FULL = 1;
	public static final int FILLING = 2;
	public static final int GATE_TOP = 0;
	public static final int GATE_RIGHT = 1;
	public static final int GATE_BOTTOM = 2;
	public static final int GATE_LEFT = 3;
	public static final int BLOCK_TYPE_1 = 0;
	public static final int BLOCK_TYPE_2 = 1;
	public static final int BLOCK_TYPE_3 = 2;
	public static final int BLOCK_TYPE_4 = 3;
	public static final int BLOCK_TYPE_SRC = 4;
	public static final int BLOCK_TYPE_DST = 5;
	public static final int BLOCK_TYPE_NONE = 6;

	public int blockType = BLOCK_TYPE_1;
	public Block connectedTo = null;
	/**
	 * Colour of the gas this block holds or expects; a destination compares it by reference with
	 * its connected block's colour.
	 */
	public Color	sourceGasColor= Color.PINK;
	boolean justReached = false;
	/**
	 * Field initialisers run after the superclass constructor, so these take half of whatever
	 * width and height it set; a destination grows between this size and full size.
	 */
	float	minW=width/2,minH=height/2;
	float	dstW=minW,dstH=minH;
	/**
	 * Number of render calls a destination takes to grow or shrink fully: with width 64, minW is
	 * 32 and each call adds 32 / 30, about 1.07.
	 */
	float step=30;
	boolean	inflating=false;

	@Override
	public void render() {


		if (blockType !=BLOCK_TYPE_NONE) {
			sprite.setPosition(x, y);
			sprite.setRotation(rotateAngle);
			if (blockType == BLOCK_TYPE_DST) {
				if (inflating) {
					if (dstW < width) dstW = Math.min(width, dstW + (width - minW) / step);
					if (dstH < height) dstH = Math.min(height, dstH + (height - minH) / step);
				} else {
					if (dstW > minW) dstW = Math.max(minW, dstW - (width - minW) / step);
					if (dstH > minH) dstH = Math.max(minH, dstH - (height - minH) / step);
				}
				sprite.setSize(dstW, dstH);
				// Called every frame; it also triggers the inflate or deflate sound when the
				// reached state changes. An unreached destination draws at 0.8 alpha.
				if (checkGasReached() == false) {
					sprite.setColor(sourceGasColor);
					sprite.draw(GlobalVars.ge.getScreen().getBatch(), 0.8f);
				} else {
					sprite.setColor(sourceGasColor);
					sprite.draw(GlobalVars.ge.getScreen().getBatch(), 1f);
				}
			} else {
				// Filled pipes take the gas colour only after their fill animation ends; onEmpty
				// resets them to white.
				if (state == FULL && aniGasFill != null && aniGasFill.isFinished())
					sprite.setColor(sourceGasColor);
				sprite.draw(GlobalVars.ge.getScreen().getBatch(), 1f);
			}
			if (aniGasFill != null && aniGasFill.isFinished() == false) {
				// The fill animation advances from render, once per drawn frame, using the
				// engine's step time.
				aniGasFill.step(GlobalVars.ge.stepTime);
			}
		}
	}
	protected String imagePath;
	protected int blockIndexRow;
	protected int blockIndexCol;
	protected int state;

	public Block(final float x, final float y, final float width,
			final float height, final int zIndex, final int type, int blockIndexRow, int blockIndexCol) {
		super(x, y, width, height, zIndex);
		this.blockIndexRow = blockIndexRow;
		this.blockIndexCol = blockIndexCol;
		// Each block owns four Gate objects; rotation moves these objects between slots instead of
		// changing their state.
		gates = new Gate[4];
		for (int i = 0; i < gates.length; i++) {
			gates[i] = new Gate();
		}
		setBlockType(type);
		state = EMPTY;
	}

	/**
	 * Builds a source or destination from a flag; the grid row and column are not set by this
	 * constructor.
	 */
	public Block(final float x, final float y, final float width,
				 final float height, final int zIndex, final Block connected,final Color srcGasColor,boolean		srcOrDst) {
		super(x, y, width, height, zIndex);

		gates = new Gate[4];
		for (int i = 0; i < gates.length; i++) {
			gates[i] = new Gate();
		}

		if (srcOrDst) {
			setAsSource(connected, srcGasColor);
		} else {
			setAsDestination(connected, srcGasColor);
		}
	}


	public Gate[]	gates;

	/**
	 * Sets gate states and image for a type. BLOCK_TYPE_3 gives a piece open top, right and left
	 * that is recorded as BLOCK_TYPE_4, and BLOCK_TYPE_4 gives an all-open piece recorded as
	 * BLOCK_TYPE_3. An unknown type changes nothing.
	 */
	private void setBlockType(int type) {
		switch (type) {
		case BLOCK_TYPE_1:
			blockType = BLOCK_TYPE_1;
			gates[GATE_TOP].state = Gate.GATE_CLOSED;
			gates[GATE_RIGHT].state = Gate.GATE_OPEN;
			gates[GATE_BOTTOM].state = Gate.GATE_CLOSED;
			gates[GATE_LEFT].state = Gate.GATE_OPEN;
			imagePath = AssetConstants.IMG_PIPE_1;
			break;
		case BLOCK_TYPE_2:
			blockType = BLOCK_TYPE_2;
			gates[GATE_TOP].state = Gate.GATE_CLOSED;
			gates[GATE_RIGHT].state = Gate.GATE_OPEN;
			gates[GATE_BOTTOM].state = Gate.GATE_OPEN;
			gates[GATE_LEFT].state = Gate.GATE_CLOSED;
			imagePath = AssetConstants.IMG_PIPE_2;
			break;
		case BLOCK_TYPE_3:
			blockType = BLOCK_TYPE_4;
			gates[GATE_TOP].state = Gate.GATE_OPEN;
			gates[GATE_RIGHT].state = Gate.GATE_OPEN;
			gates[GATE_BOTTOM].state = Gate.GATE_CLOSED;
			gates[GATE_LEFT].state = Gate.GATE_OPEN;
			imagePath = AssetConstants.IMG_PIPE_4;
			break;
		case BLOCK_TYPE_4:
			blockType = BLOCK_TYPE_3;
			gates[GATE_TOP].state = Gate.GATE_OPEN;
			gates[GATE_RIGHT].state = Gate.GATE_OPEN;
			gates[GATE_BOTTOM].state = Gate.GATE_OPEN;
			gates[GATE_LEFT].state = Gate.GATE_OPEN;
			imagePath = AssetConstants.IMG_PIPE_3;
			break;
		case BLOCK_TYPE_SRC:
			blockType = BLOCK_TYPE_SRC;
			gates[GATE_TOP].state = Gate.GATE_OPEN;
			gates[GATE_RIGHT].state = Gate.GATE_OPEN;
			gates[GATE_BOTTOM].state = Gate.GATE_OPEN;
			gates[GATE_LEFT].state = Gate.GATE_OPEN;
			imagePath = AssetConstants.IMG_SRC;
			break;
		case BLOCK_TYPE_DST:
			blockType = BLOCK_TYPE_DST;
			gates[GATE_TOP].state = Gate.GATE_OPEN;
			gates[GATE_RIGHT].state = Gate.GATE_OPEN;
			gates[GATE_BOTTOM].state = Gate.GATE_OPEN;
			gates[GATE_LEFT].state = Gate.GATE_OPEN;
			imagePath = AssetConstants.IMG_DST;
			break;

		case BLOCK_TYPE_NONE:
			blockType = BLOCK_TYPE_NONE;
			gates[GATE_TOP].state = Gate.GATE_CLOSED;
			gates[GATE_RIGHT].state = Gate.GATE_CLOSED;
			gates[GATE_BOTTOM].state = Gate.GATE_CLOSED;
			gates[GATE_LEFT].state = Gate.GATE_CLOSED;
			imagePath = null;
			break;
		default:
			break;
		}

	}

	@Override
	public void init() {
		if (blockType !=BLOCK_TYPE_NONE) {
			image = Helper.getImageFromAssets(imagePath);
			// Only blocks with an image subscribe to touches, so empty cells never receive
			// onEvent.
			GlobalVars.ge.getCurrentStage().subscribeToInteraction(this,
					InteractionTouch.class);

			sprite = new Sprite(image);
			sprite.setSize(width,height);
			// Origin at the centre so rotateAngle turns the sprite in place.
			sprite.setOrigin(width / 2, height / 2);
			if (blockType == BLOCK_TYPE_SRC) {
				sprite.setColor(sourceGasColor);
			}
		}
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		if (blockType !=BLOCK_TYPE_NONE) {
			assetPack.addTexture(imagePath);
		}
	}

	public void rotateGates(boolean clockWise) {
		if (blockType ==BLOCK_TYPE_NONE) {
			return;
		}
		// Clockwise shifts each gate one slot on: the old left becomes top and the old top becomes
		// right. The angle steps 0, -90, -180, -270, then back to 0, because Java's % keeps the
		// sign.
		if (clockWise) {
			Gate g = gates[3];
			for (int i = 3; i > 0; i--) {
				gates[i] = gates[i - 1];
			}
			gates[0] = g;
			rotateAngle = (rotateAngle - 90) % 360;
		} else {
			Gate g = gates[0];
			for (int i = 0; i < 3; i++) {
				gates[i] = gates[i + 1];
			}
			gates[3] = g;
			rotateAngle = (rotateAngle + 90) % 360;
		}
	}

	protected boolean checkHit(Point p) {
		return (getLeft() <= p.x && getRight() >= p.x && getTop() >= p.y && getBottom() <= p.y);
	}

	@Override
	public void onEvent(Point hitPoint) {
		if (blockType ==BLOCK_TYPE_NONE) {
			return;
		}
		// Sources and destinations keep a fixed orientation.
		if (blockType == BLOCK_TYPE_SRC || blockType == BLOCK_TYPE_DST) {
			return;
		}
		if (checkHit(hitPoint)) {
			rotateGates(true);
		}
	}



	public String printGateStatus() {
		String status = "Gates Status: ";
		status += "Gate 1: " + gates[0].toString();
		status += " Gate 2: " + gates[1].toString();
		status += " Gate 3: " + gates[2].toString();
		status += " Gate 4: " + gates[3].toString();
		Helper.printHeliumDebug(status);
		return status;
	}

	public void onFullFill(final Color gasColor) {
		if (blockType ==BLOCK_TYPE_NONE) {
			return;
		}
		state = FULL;
		// When the current stage is not a StageHelium, the cast throws and the exception is
		// ignored, so the state and colour still change.
		try {
			((StageHelium) GlobalVars.ge.getCurrentStage()).onFillNewBlock();
		} catch (Exception e) {
		}
		sourceGasColor = gasColor;
	}

	/**
	 * bm is indexed [row][col], with row + 1 as the top neighbour; its size must match
	 * Constants.BLOCK_ROW_NUM and BLOCK_COL_NUM for the edge checks. Gas moves one cell per call,
	 * because a receiving block passes it on only when its own spreadOutGas runs.
	 */
	public void spreadOutGas(final Block[][] bm) {
		if (blockType ==BLOCK_TYPE_NONE) {
			return;
		}
		if (blockType ==BLOCK_TYPE_SRC){

			// A source ignores its own gates and feeds its connected block through that block's
			// top gate.
			connectedTo.takeInGas(Block.GATE_TOP,sourceGasColor);
			return;
		}
		if (state != FULL) {
			return;
		}
		if (gates[GATE_TOP].state == Gate.GATE_OPEN) {
			if (blockIndexRow != (Constants.BLOCK_ROW_NUM - 1)) {
				bm[blockIndexRow + 1][blockIndexCol].takeInGas(GATE_BOTTOM,sourceGasColor);
			}
		}
		if (gates[GATE_RIGHT].state == Gate.GATE_OPEN) {
			if (blockIndexCol != (Constants.BLOCK_COL_NUM - 1)) {
				bm[blockIndexRow][blockIndexCol + 1].takeInGas(GATE_LEFT,sourceGasColor);
			}
		}
		if (gates[GATE_BOTTOM].state == Gate.GATE_OPEN) {
			if (blockIndexRow != 0) {
				bm[blockIndexRow - 1][blockIndexCol].takeInGas(GATE_TOP,sourceGasColor);
			}
		}
		if (gates[GATE_LEFT].state == Gate.GATE_OPEN) {
			if (blockIndexCol != 0) {
				bm[blockIndexRow][blockIndexCol - 1].takeInGas(GATE_RIGHT,sourceGasColor);
			}
		}
	}

	/**
	 * fromGate is this block's gate facing the sender. A full block keeps its first colour, and a
	 * closed gate drops any fill animation without filling.
	 */
	public void takeInGas(int fromGate,Color gasColor) {
		if (blockType ==BLOCK_TYPE_NONE) {
			return;
		}
		if (state == FULL) {
			return;
		}
		if (gates[fromGate].state == Gate.GATE_OPEN) {
			onFullFill(gasColor);
			if (aniGasFill == null)
				aniGasFill = new AniGasFill(this, fromGate);
		} else {
			aniGasFill = null;
		}
	}

	public void checkGasConnection(Block[][] bm) {
		if (blockType ==BLOCK_TYPE_SRC){
			return;
		}
		// Every block except a source is emptied, including destinations and empty cells.
		onEmpty();
	}
	public boolean	checkFlow(int toGate){
		return gates[toGate].state==Gate.GATE_OPEN && state==FULL;
	}
	public void onEmpty() {
		if (blockType ==BLOCK_TYPE_NONE) {
			return;
		}
		state = EMPTY;
		// Needs init to have created the sprite.
		sprite.setColor(Color.WHITE);
	}
	public void setAsSource(Block connectedTo,Color srcGasColor){
		setBlockType(BLOCK_TYPE_SRC);
		state=FULL;
		this.connectedTo=connectedTo;
		this.sourceGasColor=srcGasColor;
	}
	public void setAsDestination(Block connectedTo,Color srcGasColor){
		setBlockType(BLOCK_TYPE_DST);
		state=FULL;
		this.connectedTo=connectedTo;
		this.sourceGasColor=srcGasColor;
	}

	public boolean	checkGasReached(){
		boolean	reached=true;
		// Requires connectedTo; reached means it is full, its top gate is open and it holds the
		// same Color object. justReached makes the sounds play only on changes.
		if (connectedTo.state==Block.FULL && connectedTo.checkGateStatus(GATE_TOP)== Gate.GATE_OPEN && connectedTo.sourceGasColor==sourceGasColor)	{
			sprite.setColor(sourceGasColor);
			if (!justReached) inflate();
			justReached=true;
		}else {
			sprite.setColor(Color.WHITE);
			if (justReached) deflate();
			justReached=false;
			reached=false;
		}
		return reached;
	}

	private void deflate() {
		StartupInfo.sound_handler.playSound(SoundHandler.soundType.SOUND_deflate);
		inflating=false;
	}

	private void inflate() {
		StartupInfo.sound_handler.playSound(SoundHandler.soundType.SOUND_inflate);
		inflating=true;
	}

	public int	checkGateStatus(int gate){
		return gates[gate].state;
	}

}
