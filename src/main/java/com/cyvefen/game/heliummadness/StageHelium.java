/*
 * Runs one level of the gas puzzle: it loads a block grid from the level's XML file and lays it
 * out under sky and grass strips. Each tick it clears every block, seeds gas from the source
 * blocks, then sweeps the grid until a full pass makes no onFillNewBlock call. When every
 * destination reports gas reached, the level is finished. The camera moves by pan gestures, arrow
 * keys or optional on-screen buttons, each limited by the board edges and the lowest block row.
 * loadElements must run before tick, because it builds blockMatrix, srcBlocks, dstBlocks and the
 * HUD elements that tick repositions.
 */
package com.cyvefen.game.heliummadness;

import static com.cyvefen.game.data.Constants.BLOCK_COL_NUM;
import static com.cyvefen.game.data.Constants.BLOCK_HEIGHT;
import static com.cyvefen.game.data.Constants.BLOCK_LAYER;
import static com.cyvefen.game.data.Constants.BLOCK_PAD;
import static com.cyvefen.game.data.Constants.BLOCK_ROW_NUM;
import static com.cyvefen.game.data.Constants.BLOCK_WIDTH;
import static com.cyvefen.game.data.Constants.boardHeight;
import static com.cyvefen.game.data.Constants.boardWidth;
import static com.cyvefen.game.data.Constants.skyHeight;
import static com.cyvefen.helpers.Helper.getCameraBottom;
import static com.cyvefen.helpers.Helper.getCameraLeft;
import static com.cyvefen.helpers.Helper.getCameraRight;
import static com.cyvefen.helpers.Helper.getCameraTop;
import static com.cyvefen.helpers.Helper.getScreenHeight;
import static com.cyvefen.helpers.Helper.getScreenWidth;
import static com.cyvefen.helpers.Helper.moveCamera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.data.Constants;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.entity.elements.ButtonLoadStage;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.game.entity.elements.ui.ButtonPause;
import com.cyvefen.game.entity.elements.ui.ButtonReload;
import com.cyvefen.game.entity.elements.ui.Text;
import com.cyvefen.game.entity.elements.unsorted.Background;
import com.cyvefen.game.heliummadness.menus.selectlevel.LevelMenu;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.ge.pw.sound.SoundHandler;
import com.cyvefen.helpers.Helper;

import java.util.Random;

public class StageHelium extends StageBase 
{				
	/**
	 * Each camera button's onEvent overwrites this flag, true on a hit and false on a miss, so it
	 * holds the result of whichever button handled the event last.
	 */
	public boolean camButtonHit = true;
	
	Button bUP;
	Button bDown;
	Button bLeft;
	Button bRight;
	
	/**
	 * Number of destinations reporting gas reached, recounted from zero on each tick.
	 */
	int count;

	Point start=new Point();
	Point end=new Point();
	
	/**
	 * Indexed [row][column]; y grows with the row index from blockLowerY, so row 0 is the bottom
	 * row of the grid.
	 */
	Block[][] blockMatrix;
	InteractionTouch it;			
	/**
	 * Indexed by the XML color field, so only colors 0 to 2 map to a gas color.
	 */
	Color[] gasColor = {Color.GREEN, Color.RED, Color.ORANGE};
	Array<Block> srcBlocks;
	Array<Block> dstBlocks;
	
	/**
	 * Sum of every stepTime; updateScore divides it by 1000 to get whole seconds, so it treats
	 * stepTime as milliseconds.
	 */
	Double timeVal=0.0;
	int tm;
	
	Background backTime;
	ButtonPause bPause;
	ButtonReload bReload;
	
	String scoreTimeText;
	
	/**
	 * Replaced by the constructor argument, which picks the levelN.xml file that loadElements
	 * reads.
	 */
	int currentLevelNumber = 13;
	private boolean gameStateOver = false;
	
	float tw,th;
	
	ButtonLoadStage bSelectLevel,bLevelComplete;	
	
	Text 	textTime;
	
	/**
	 * Vertical extent of the block grid, set by loadBlocksFromXML; blockLowerY is also the floor
	 * for downward camera movement.
	 */
	float 	blockLowerY, blockUpperY;
	public StageHelium(int levelNumber)
	{
		currentLevelNumber = levelNumber;
	}
	
	public void loadFonts()
	{
		fontController.addFont(AssetConstants.FONT_CANDARAB, AssetConstants.FONT_NEON, 30, 18);
	}
	
	public void addInteractions()
	{
		// Kept in a field so the camera buttons can subscribe to this interaction.
		it = new InteractionTouch();
		interactions.add(it);
		
		gameControlInteractions.add(new InteractionTouch());
	}
	
	@Override
	public void loadElements() 
	{
		// Resetting the timer and the game-over flag lets a reload start again at 0m 0s with ticks
		// running normally.
		timeVal=0.0;
		gameStateOver = false;
		loadFonts();

		// Must come before the HUD is built, because it overwrites the grid size and
		// boardWidth/boardHeight that camera limits and layout read.
		loadBlocksFromXML("games/helium madness/levels/level" + currentLevelNumber + ".xml");
		addInteractions();
		setInput();
		
		// The size and position given here are placeholders; updateScore resizes and moves this
		// background every tick to fit the time text.
		backTime = new Background(0, 0, 100, 50, 1, "games/helium madness/levelbg.png");
		addElementZSorted(backTime);		
				
		textTime = new Text(getScreenWidth()-200, getScreenHeight()-50, fontController, AssetConstants.FONT_CANDARAB, "");
		textTime.setColor(0.99f, 0.99f, 0.5f, 1.0f);
		addElement(textTime);			
		
		bSelectLevel = new ButtonLoadStage(10,getScreenHeight()-(80*Constants.ratioY), 120*Constants.ratioX, 50*Constants.ratioY, 1, "games/helium madness/selectlevel.png", new LevelMenu(0));
		addElementZSorted(bSelectLevel);	
		
		bPause = new ButtonPause(0, 0, 64*Constants.ratioX, 64*Constants.ratioY, 1, "games/helium madness/Pause.png", "games/helium madness/Pause.png", "games/helium madness/paused.png", ButtonPause.RESUMED);
		addElementZSorted(bPause);
		
		bReload = new ButtonReload(10,getScreenHeight()-80, 64*Constants.ratioX, 64*Constants.ratioY, 1, "games/helium madness/reload.png");
		addElementZSorted(bReload);
	}
	
	private void setInput()
	{
		// Only pan changes anything; every other callback returns false and leaves the event to
		// other handlers.
		GestureListener gl = new GestureListener() {			
			@Override
			public boolean zoom(float initialDistance, float distance) {
				return false;
			}
			
			@Override
			public boolean touchDown(float x, float y, int pointer, int button) {
				return false;
			}
			
			@Override
			public boolean tap(float x, float y, int count, int button) {
				return false;
			}
			
			@Override
			public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
					Vector2 pointer1, Vector2 pointer2) {
				return false;
			}
			
			@Override
			public boolean pan(float x, float y, float deltaX, float deltaY) {
				// Only one axis moves per pan event: any nonzero deltaX wins, so a pan of deltaX 5
				// and deltaY 30 scrolls only sideways. Horizontal moves use -deltaX so the board
				// follows the finger. The camera is kept more than 10 units inside the left and
				// right edges, and vertically between a bottom of -10 and blockLowerY minus 20
				// scaled units.
				if(deltaX > 0) // swipe right
				{
					if(getCameraLeft() > 10)
						moveCamera(-deltaX, 0);
				}
				else if (deltaX < 0)
				{
					if(getCameraRight() < boardWidth - 10)
						moveCamera(-deltaX, 0);
				}
				else if(deltaY > 0)
				{					
					if(getCameraBottom() < -10)
					{
						moveCamera(0, deltaY);
						Helper.printHeliumDebug("dx: " + deltaX + " dy: " + deltaY + "CB: " + getCameraBottom());
					}
				}
				else if(deltaY < 0)
				{
					if(getCameraBottom() > blockLowerY - 20 * Constants.ratioY)
						moveCamera(0, deltaY);
				}
				return false;
			}
			
			@Override
			public boolean longPress(float x, float y) {
				return false;
			}
			
			@Override
			public boolean panStop(float x, float y, int pointer, int button) {
				return false;
			}

			@Override
			public void pinchStop() {
			}

			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				return false;
			}
		};
		
		// Installs the gesture detector as the sole input processor, replacing whatever was set
		// before.
		Gdx.input.setInputProcessor(new GestureDetector(gl));
	}
	
	/**
	 * Builds four arrow buttons that step the camera by CAM_DEL within the same limits as the
	 * keys. `it` must already exist, so addInteractions has to run first;
	 * updateCamControllerButtonsPosition keeps the buttons pinned to the screen edges.
	 */
	private void addCamControllerButtons()
	{				
		bUP=new Button(100, 200, Constants.CAM_BUTTON_HEIGHT*Constants.ratioX, Constants.CAM_BUTTON_WIDTH*Constants.ratioY, 2, "games/helium madness/up.png")
		{
			@Override
			public void onEvent(Point hitPoint) 
			{
				if(checkHit(hitPoint))
				{
					// Upward movement stops once the camera bottom reaches 0.
					if(getCameraBottom() < 0)
						moveCamera(0, Constants.CAM_DEL);
					
					camButtonHit = true;					
				}
				else camButtonHit = false;	
			}			
		};
		
		it.subscribe(bUP);						
		
		bDown=new Button(100, 10, Constants.CAM_BUTTON_HEIGHT*Constants.ratioX, Constants.CAM_BUTTON_WIDTH*Constants.ratioY, 2, "games/helium madness/down.png")
		{
			@Override
			public void onEvent(Point hitPoint) 
			{					
				if(checkHit(hitPoint))
				{
					if(getCameraBottom() > blockLowerY - 20 * Constants.ratioY)
						moveCamera(0, -Constants.CAM_DEL);
					
					camButtonHit = true;
					
				}
				else camButtonHit = false;
			}
		};
		it.subscribe(bDown);			
		
		bLeft=new Button(10, 50, Constants.CAM_BUTTON_WIDTH*Constants.ratioX, Constants.CAM_BUTTON_HEIGHT*Constants.ratioY, 2, "games/helium madness/backward.png")
		{
			@Override
			public void onEvent(Point hitPoint) 
			{				
				if(checkHit(hitPoint))
				{
					if(getCameraLeft() > 10)
						moveCamera(-Constants.CAM_DEL, 0);
					
					camButtonHit = true;
				}
				else camButtonHit = false;
			}
		};
		it.subscribe(bLeft);			
		
		bRight=new Button(200, 50, Constants.CAM_BUTTON_WIDTH*Constants.ratioX, Constants.CAM_BUTTON_HEIGHT*Constants.ratioY, 2, "games/helium madness/forward.png")
		{
			@Override
			public void onEvent(Point hitPoint) 
			{				
				if(checkHit(hitPoint))
				{
					if(getCameraRight() < boardWidth - 10)
						moveCamera(Constants.CAM_DEL, 0);
					
					camButtonHit = true;
				}
				else camButtonHit = false;
			}
		};
		it.subscribe(bRight);			
		
		addElementZSorted(bUP);
		addElementZSorted(bDown);
		addElementZSorted(bRight);
		addElementZSorted(bLeft);
	}
	
	/**
	 * Reads the level file and overwrites the global grid size in Constants before the board size
	 * is computed; the board is never smaller than the screen.
	 */
	private void loadBlocksFromXML(String fileName)
	{			
		XMLReaderHelium xmlReader = new XMLReaderHelium();
		xmlReader.readFromFile(fileName);
		BLOCK_ROW_NUM = xmlReader.rowNum;
		BLOCK_COL_NUM = xmlReader.colNum;
		
		boardWidth = Math.max(Constants.getBoardWidth(), getScreenWidth());
		boardHeight = Math.max(Constants.getBoardHeight(), getScreenHeight());
		
		// Bands are laid out from the top down: sky at the top of the screen, grass directly below
		// it, the grid hanging from the grass bottom, and ground filling boardHeight beneath.
		float y = getScreenHeight() - skyHeight;
		addElementZSorted(new ElementNinePatch(0, y, boardWidth, skyHeight, 0, "games/helium madness/BG.png"));
				
		y -= Constants.grassHeight;
		addElementZSorted(new ElementNinePatch(0, y, boardWidth, Constants.grassHeight, 0, AssetConstants.IMG_GRASS));
		
		blockUpperY = y;
		// Adjacent blocks overlap by BLOCK_PAD; for example, 5 rows with height 100 and pad 10
		// give a 90-unit pitch, so the grid spans 450 units below blockUpperY.
		blockLowerY = blockUpperY - BLOCK_ROW_NUM * (BLOCK_HEIGHT - BLOCK_PAD);	
		
		addElementZSorted(new ElementNinePatch(0, y - boardHeight, boardWidth, boardHeight, 0, AssetConstants.IMG_GROUND));
		
		// Centers the grid horizontally; for example, boardWidth 1000 with 8 columns at a 100-unit
		// pitch gives a grid 800 wide and padX 100.
		float padX = (boardWidth - (BLOCK_COL_NUM * (BLOCK_WIDTH - BLOCK_PAD)) ) / 2;		
		
		blockMatrix = new Block[BLOCK_ROW_NUM][BLOCK_COL_NUM];
		srcBlocks = new Array<Block>();
		dstBlocks = new Array<Block>();
		
		for (int i = 0; i < xmlReader.xmlBlocks.size; i++) 
		{
			int r = xmlReader.xmlBlocks.get(i).row, c = xmlReader.xmlBlocks.get(i).col;
			// x comes from the column and y from the row above blockLowerY, matching the
			// overlapping pitch used for blockLowerY.
			blockMatrix[r][c] = new Block(padX + c * (BLOCK_WIDTH - BLOCK_PAD ), r * (BLOCK_HEIGHT - BLOCK_PAD) + blockLowerY ,
					BLOCK_WIDTH, BLOCK_HEIGHT, BLOCK_LAYER, xmlReader.xmlBlocks.get(i).blockType, r, c);
			
			addElementZSorted(blockMatrix[r][c]);
			
			// rotation is the number of clockwise quarter turns
			switch(xmlReader.xmlBlocks.get(i).rotation)
			{
				// A value outside 0 to 3 matches no case and leaves the gates as loaded.
				case 0:
					break;
				case 1:
					blockMatrix[r][c].rotateGates(true);
					break;
				case 2:
					blockMatrix[r][c].rotateGates(true);
					blockMatrix[r][c].rotateGates(true);
					break;
				case 3:
					blockMatrix[r][c].rotateGates(true);
					blockMatrix[r][c].rotateGates(true);
					blockMatrix[r][c].rotateGates(true);
					break;
			}
			
			// When both flags are set, the source branch wins. The overlay is a separate Block
			// placed at the cell's top edge and tied to that cell; the final flag marks it as a
			// source (true) or a destination (false).
			if(xmlReader.xmlBlocks.get(i).source)
			{
				Helper.printHeliumDebug("Source found: ");
				Block temp = new Block(blockMatrix[r][c].getX(), blockMatrix[r][c].getTop(), 52*Constants.ratioX, 90*Constants.ratioY, BLOCK_LAYER,
							blockMatrix[r][c], gasColor[xmlReader.xmlBlocks.get(i).color], true);
				addElementZSorted(temp);
				srcBlocks.add(temp);
			}
			else if(xmlReader.xmlBlocks.get(i).destination)
			{
				Helper.printHeliumDebug("Destination found: ");
				Block temp = new Block(blockMatrix[r][c].getX(), blockMatrix[r][c].getTop(), 52*Constants.ratioX, 90*Constants.ratioY, BLOCK_LAYER,
							blockMatrix[r][c], gasColor[xmlReader.xmlBlocks.get(i).color], false);
				addElementZSorted(temp);
				dstBlocks.add(temp);
			}
		}				
	}
		
	/**
	 * Builds a random grid with block types 0 to 3 from nextInt(4), raised 100 scaled units.
	 * Sources go on the top row (BLOCK_ROW_NUM - 1) at columns 0 and 5, and destinations on the
	 * same row at 9 and 7, each destination sharing its source's color.
	 */
	private void initializeBlockMatrix()
	{						
		Random rand = new Random();
		blockMatrix = new Block[BLOCK_ROW_NUM][BLOCK_COL_NUM];
		float padX = (boardWidth - (BLOCK_COL_NUM * (BLOCK_WIDTH - BLOCK_PAD)) ) / 2;
		
		for(int p = 0; p < Constants.BLOCK_ROW_NUM; p++)
		{
			for(int q = 0; q < Constants.BLOCK_ROW_NUM; q++)
			{
				blockMatrix[p][q] = new Block(padX + q * (BLOCK_WIDTH-BLOCK_PAD), 
											  p * (BLOCK_HEIGHT-BLOCK_PAD) + blockLowerY + (100 * Constants.ratioY),
										 BLOCK_WIDTH, BLOCK_HEIGHT, BLOCK_LAYER, rand.nextInt(4), p, q);
				addElementZSorted(blockMatrix[p][q]);
			}
		}	
		
		srcBlocks = new Array<Block>();
		Block temp = new Block(blockMatrix[Constants.BLOCK_ROW_NUM - 1][0].getX(), blockMatrix[Constants.BLOCK_ROW_NUM - 1][0].getTop(), 52*Constants.ratioX, 90*Constants.ratioY, BLOCK_LAYER, blockMatrix[Constants.BLOCK_ROW_NUM - 1][0], gasColor[0], true);
		addElementZSorted(temp);
		srcBlocks.add(temp);
		
		temp = new Block(blockMatrix[Constants.BLOCK_ROW_NUM - 1][5].getX(), blockMatrix[Constants.BLOCK_ROW_NUM - 1][5].getTop(), 52*Constants.ratioX, 90*Constants.ratioY, BLOCK_LAYER, blockMatrix[Constants.BLOCK_ROW_NUM - 1][5], gasColor[1], true);
		addElementZSorted(temp);
		srcBlocks.add(temp);
		
		dstBlocks = new Array<Block>();
		temp = new Block(blockMatrix[Constants.BLOCK_ROW_NUM - 1][7].getX(), blockMatrix[Constants.BLOCK_ROW_NUM - 1][7].getTop(), 52*Constants.ratioX, 90*Constants.ratioY, BLOCK_LAYER, blockMatrix[Constants.BLOCK_ROW_NUM - 1][7], gasColor[1], false);
		addElementZSorted(temp);
		dstBlocks.add(temp);
		
		temp = new Block(blockMatrix[Constants.BLOCK_ROW_NUM - 1][9].getX(), blockMatrix[Constants.BLOCK_ROW_NUM - 1][9].getTop(), 52*Constants.ratioX, 90*Constants.ratioY, BLOCK_LAYER, blockMatrix[Constants.BLOCK_ROW_NUM - 1][9], gasColor[0], false);
		addElementZSorted(temp);
		dstBlocks.add(temp);
	}

	/**
	 * Adds the completion banner and the gas image to the pack so they are loaded ahead of use.
	 */
	@Override
	public AssetPack getAssets(AssetPack assetPack) 
	{
		assetPack.addTexture("games/helium madness/level_complete.png");	
		assetPack.addTexture(AssetConstants.IMG_GAS);
		return assetPack;
	}
	
	/**
	 * Polled each tick; only the first pressed arrow in the order left, right, up, down acts,
	 * moving 10 units within the same limits as the camera buttons.
	 */
	private void checkInput()
	{
		if(Gdx.input.isKeyPressed(Keys.LEFT))
		{
			if(getCameraLeft() > 10)
				moveCamera(-10, 0);
		}
		else if(Gdx.input.isKeyPressed(Keys.RIGHT))
		{
			if(getCameraRight() < boardWidth - 10)
				moveCamera(10, 0);
		}
		else if(Gdx.input.isKeyPressed(Keys.UP))
		{
			if(getCameraBottom() < 0)
				moveCamera(0, 10);
		}
		else if(Gdx.input.isKeyPressed(Keys.DOWN))
		{
			if(getCameraBottom() > blockLowerY - 20 * Constants.ratioY)
				moveCamera(0, -10);
		}
	}
	
	/**
	 * Turns the accumulated time into whole seconds; for example, timeVal 125400 gives tm 125 and
	 * "2m 5s". It then re-anchors the HUD to the camera each tick so the HUD stays fixed on screen
	 * while the view scrolls.
	 */
	public void updateScore(long stepTime)
	{
		timeVal+=stepTime;		
		tm=(int)(timeVal/1000);
		
		if (tm>=60)
			scoreTimeText=""+tm/60+"m "+tm%60+"s";
		else
			scoreTimeText="0m "+tm%60+"s";
		
		textTime.setText(scoreTimeText);

		// Measures the text with the same font that textTime draws with, so the right-aligned
		// position and the background fit the rendered string.
		tw=new GlyphLayout(fontController.getFont(AssetConstants.FONT_CANDARAB), scoreTimeText).width;
		th=new GlyphLayout(fontController.getFont(AssetConstants.FONT_CANDARAB), scoreTimeText).height;		
		
		// Right-aligns the time 20 units from the camera's right edge and 5 units below its top;
		// the background then pads it by 10 on every side.
		textTime.setX(getCameraRight()-tw-20);
		textTime.setY(getCameraTop()-th-5);
		
		backTime.setX(textTime.getX()-10);
		backTime.setY(textTime.getY()-10);		
		backTime.setWidth(tw+20);
		backTime.setHeight(th+20);	
		
		bSelectLevel.setX(getCameraLeft()+0);
		bSelectLevel.setY(getCameraTop()-50*Constants.ratioY);

		bPause.setX(getCameraRight()-70*Constants.ratioX);
		bPause.setY(getCameraBottom()+10*Constants.ratioY);
		
		bReload.setX(getCameraRight()-70*Constants.ratioX);
		// Stacks the reload button 70 scaled units below the time background.
		bReload.setY(backTime.getY()-70*Constants.ratioY);
	}
	
	/**
	 * newBlockFilled counts fills in the current sweep pass, blockFillCount counts fills over the
	 * whole tick, and lastBlockFillCount holds the previous tick's total.
	 */
	int newBlockFilled = 0;
	int blockFillCount = 0;
	int lastBlockFillCount = 0;
	
	/**
	 * While the level is running, each tick resets every block, reflows gas from scratch, and
	 * checks the destinations. Once the level is complete, it only centers the completion banner.
	 */
	@Override
	public void tick(long stepTime) 
	{		
		if(!gameStateOver)
		{
			checkInput();
			updateScore(stepTime);
			
			// Saved before blockFillCount is zeroed so this tick's total can be compared with the
			// previous one.
			lastBlockFillCount = blockFillCount;
			
			for(int i = 0; i < Constants.BLOCK_ROW_NUM; i++)
			{
				for(int j = 0; j < Constants.BLOCK_COL_NUM; j++)
				{
					blockMatrix[i][j].onEmpty();
				}
			}
			
			blockFillCount = 0;
			
			// Fills made while seeding from the sources still count in blockFillCount, but
			// newBlockFilled is zeroed at the start of the first pass.
			for(int k = 0; k < srcBlocks.size; k++)
				srcBlocks.get(k).spreadOutGas(null);
			
			// keep spreading until no new block gets filled
			do
			{
				// Zeroed at the start of each pass; any onFillNewBlock call during the pass makes
				// the loop run another pass.
				newBlockFilled = 0;
				for(int p = 0; p < Constants.BLOCK_ROW_NUM; p++)
				{
					for(int q = 0; q < Constants.BLOCK_COL_NUM; q++)
					{
						blockMatrix[p][q].spreadOutGas(blockMatrix);
					}
				}
			} while(newBlockFilled != 0);
			
			// The airflow sound plays only when this tick fills more blocks than the last; an
			// equal or lower count stays silent.
			if(blockFillCount > lastBlockFillCount)
			{
				Helper.printHeliumDebug("Block filled: " + blockFillCount + "  Last block filled: " + lastBlockFillCount);
				StartupInfo.sound_handler.playSound(SoundHandler.soundType.SOUND_air_flow);
			}
			
			// Completion requires every destination to report gas reached; with no destinations, 0
			// equals 0 and the level completes on the first tick.
			count = 0;
			for(int k= 0; k < dstBlocks.size; k++)
				if(dstBlocks.get(k).checkGasReached()) count++;
			
			if(count == dstBlocks.size) gameComplete();
		}
		else 
		{
			// After completion, timer, input and gas updates stop; the banner is just kept
			// centered in the current view.
			bLevelComplete.setX(getCameraLeft() + (getScreenWidth() - bLevelComplete.getWidth()) / 2);
			bLevelComplete.setY(getCameraBottom() + (getScreenHeight() - bLevelComplete.getHeight()) / 2);
		}

	}
	
	/**
	 * Pins up at top center and down at bottom center, with left and right at mid-height on each
	 * side, all inset 10 scaled units.
	 */
	private void updateCamControllerButtonsPosition()
	{
		bUP.setLocation(getCameraLeft() + (getScreenWidth() - bUP.getWidth()) / 2, getCameraTop() - bUP.getHeight() - 10 * Constants.ratioY);
		bDown.setLocation(getCameraLeft() + (getScreenWidth() - bDown.getWidth()) / 2, getCameraBottom() + 10 * Constants.ratioY);
		bLeft.setLocation(getCameraLeft() + 10 * Constants.ratioX, getCameraBottom() + (getScreenHeight() - bLeft.getHeight()) / 2);
		bRight.setLocation(getCameraRight() - bRight.getWidth() - 10 * Constants.ratioX, getCameraBottom() + (getScreenHeight() - bRight.getHeight()) / 2);
	}
	 
	/**
	 * The banner must exist before gameStateOver is set, since every later tick positions it in
	 * the else branch; tapping it loads LevelMenu(0).
	 */
	private void gameComplete()
	{
		bLevelComplete = new ButtonLoadStage(0, 0, 600 * Constants.ratioX, 170 * Constants.ratioY, 1, "games/helium madness/level_complete.png", new LevelMenu(0));
				
		addElementWithInit(bLevelComplete);		
		gameStateOver = true;
	}
	
	/**
	 * Bumps both counters: newBlockFilled keeps the spread loop going, and blockFillCount feeds
	 * the sound check.
	 */
	public void onFillNewBlock()
	{
		newBlockFilled++;
		blockFillCount++;
	}
	
	/**
	 * True when the point lies inside any of the four camera buttons; these buttons are created
	 * only by addCamControllerButtons.
	 */
	public boolean checkButtonRegion(Point p)
	{
		return Helper.insideRegion(p, bDown) || Helper.insideRegion(p, bUP) || Helper.insideRegion(p, bLeft) || Helper.insideRegion(p, bRight);
	}
}
