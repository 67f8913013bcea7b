/*
 * Builds a static Box2D platform, a box or a circle, while it is being constructed and draws a
 * texture over it. The given x and y are used as the body centre as they are, with no padding.
 * createPlatform needs the world and the size already set, which is why each constructor calls it
 * last, and render and destroyPlatform use the body it stores.
 */
package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.cyvefen.game.bearmadness.stage.StageBearMadness;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.entity.elements.ui.PhysicsBody2;
import com.cyvefen.game.heliummadness.menus.selectlevel.LevelInfo;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class Platform extends PhysicsBody2 {

	private Body platform;

	private float rstitution;

	private TextureRegion imagePlatform;

	private World world;

	private Object imagePath;

	@Override
	public void init() {
		this.imagePlatform = Helper.getImageFromAssets(AssetConstants.IMG_DEMO_PLATFORM);
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		assetPack.addTexture(AssetConstants.IMG_DEMO_PLATFORM);
	}

	/**
	 * The origin at half the drawn size turns the texture about the body centre.
	 */
	@Override
	public void render() {
		// The width and height are swapped and 90 degrees is added, so the texture is drawn turned
		// a quarter turn.
		GlobalVars.ge.getRenderer().render(image,
				(Helper.p2w(platform.getPosition().x) * LevelInfo.ratioX) - ((height / 2) * LevelInfo.ratioY),
				(Helper.p2w(platform.getPosition().y) * LevelInfo.ratioY) - ((width / 2) * LevelInfo.ratioX), height * LevelInfo.ratioY, width * LevelInfo.ratioX,
				(height / 2) * LevelInfo.ratioY, (width / 2) * LevelInfo.ratioX, platform.getAngle() * MathUtils.radiansToDegrees + 90f, 1.0f, 1.0f);
	}

	/**
	 * The body is built at once, so the platform occupies the world as soon as it is constructed;
	 * the texture comes from a fixed asset.
	 */
	public Platform(World world, float x, float y, float width, float height, int zIndex, String bodyID) {
		super(x, y, width, height, zIndex, bodyID);
		this.world = world;
		this.x = x;
		this.y = y;

		this.width = width;
		this.height = height;

		this.zIndex = zIndex;
		this.image = Helper.getImageFromAssets(AssetConstants.IMG_DEMO_PLATFORM);
		createPlatform();
	}

	/**
	 * rotateAngle is set before createPlatform so the body is rotated when it is built.
	 */
	public Platform(World world, float x, float y, float width, float height, int zIndex, String bodyID, float rotateAngle,
			String imagepath) {
		super(x, y, width, height, zIndex, bodyID);
		this.world = world;
		this.x = x;
		this.y = y;

		this.width = width;
		this.height = height;
		this.zIndex = zIndex;
		this.rotateAngle = rotateAngle;
		this.image = Helper.getImageFromAssets(imagepath);
		createPlatform();
	}

	public void createPlatform() {
		BodyDef platformDef = new BodyDef();
		platformDef.type = BodyType.StaticBody;

		platformDef.position.set(Helper.w2p(x), Helper.w2p(y));

		Body platformBody = world.createBody(platformDef);
		PolygonShape platformBox = new PolygonShape();
		platformBox.setAsBox(Helper.w2p(width / 2), Helper.w2p(height / 2));
		
		FixtureDef fixtureDef = new FixtureDef();
		
		//Circle for platform
		if(getBodyID().contains("circle"))
		{
			// A body ID containing "circle", e.g. "circle2", gets a circle of radius half the
			// width, so height is ignored; the unused box is freed at once.
			CircleShape circle = new CircleShape();
			circle.setRadius(Helper.w2p(width / 2)); 
			Helper.printTest("I'm here for the circle shape");
			fixtureDef.shape = circle;
			platformBox.dispose();
		}
		else
		{
			fixtureDef.shape = platformBox;
		}

		fixtureDef.density = density;
		fixtureDef.friction = friction;
		fixtureDef.restitution = rstitution;
		fixtureDef.filter.groupIndex = groupIndex;
		fixtureDef.filter.categoryBits = categoryBits;
		fixtureDef.filter.maskBits = maskBits;
		platformBody.createFixture(fixtureDef);
		// Frees whichever shape was chosen, after createFixture has copied it into the fixture.
		fixtureDef.shape.dispose();
		platformBody.setUserData(this);
		platform = platformBody;
		if (rotateAngle != 0) {
			// Box2D expects radians, so the degree angle is converted, e.g. 180 becomes about
			// 3.1416.
			platform.setTransform(platform.getPosition(), rotateAngle * MathUtils.degreesToRadians);
		}
	}

	@Override
	public void step(long stepTime) {

	}

	/**
	 * The current stage must be a StageBearMadness; its world, not the stored world field,
	 * destroys the body before the stage is told.
	 */
	public void destroyPlatform() {
		((StageBearMadness) GlobalVars.ge.getCurrentStage()).world.destroyBody(platform);
		GlobalVars.ge.getCurrentStage().postDestroyed(this);
	}
}
