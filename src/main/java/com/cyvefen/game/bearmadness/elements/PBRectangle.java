/*
 * Wraps a Box2D box body with a texture drawn over it, for level elements and as a base for
 * subclasses. Nothing touches the world until init: it loads the image from imagePath when one was
 * given, runs the initPhysicsProperties hook, then createPlatform builds the body. Position
 * getters read the stored centre until the body exists and the body's position afterwards, and
 * render draws from the body's current position and angle.
 */
package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.cyvefen.game.bearmadness.stage.StageBearMadness;
import com.cyvefen.game.data.Constants;
import com.cyvefen.game.entity.elements.ui.PhysicsBody2;
import com.cyvefen.game.heliummadness.menus.selectlevel.LevelInfo;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class PBRectangle extends PhysicsBody2 {

	/**
	 * Null until createPlatform runs; render and destroyPlatform read it without a check, so they
	 * need init to have been called first.
	 */
	protected Body body;

	private float rstitution;

	private Sprite s;

	/**
	 * Inset in world units, scaled by Constants.ratioX and ratioY in createPlatform, that shifts
	 * the body centre and shrinks the box.
	 */
	float pad = 5;

	private BodyType bodyType = BodyType.StaticBody;

	private World world;

	protected String imagePath;

	/**
	 * Takes the lower-left corner and stores the centre, e.g. x 10 with width 40 gives x 30; this
	 * form keeps the given texture region and leaves imagePath null, so init and getAssets load
	 * nothing.
	 */
	public PBRectangle(World world, float x, float y, float width, float height, int zIndex, String bodyID, float rotateAngle,
			TextureRegion image, BodyType bodyType) {
		super(x, y, width, height, zIndex, bodyID);
		this.world = world;
		this.width = width;
		this.height = height;
		this.x = x + (width / 2);
		this.y = y + (height / 2);
		this.zIndex = zIndex;
		this.rotateAngle = rotateAngle;
		this.image = image;
		this.bodyType = bodyType;
	}

	/**
	 * Same as the other constructor, but the texture is named by path and only loaded in init;
	 * getAssets queues that path.
	 */
	public PBRectangle(World world, float x, float y, float width, float height, int zIndex, String bodyID, float rotateAngle,
			String imagepath, BodyType bodyType) {
		super(x, y, width, height, zIndex, bodyID);
		this.world = world;
		this.width = width;
		this.height = height;
		this.x = x + (width / 2);
		this.y = y + (height / 2);
		this.zIndex = zIndex;
		this.rotateAngle = rotateAngle;
		this.imagePath = imagepath;
		this.bodyType = bodyType;
	}

	@Override
	public float getLeft() {
		// The centre is the stored one before createPlatform runs and the body position, in world
		// units, afterwards; half the width is taken off it and the result scaled to the screen.
		return body == null ? (x - width / 2) * LevelInfo.ratioX : (Helper.p2w(body.getPosition().x) - width / 2) * LevelInfo.ratioX;
	}

	@Override
	public float getRight() {
		return body == null ? (x + width) * LevelInfo.ratioX : (Helper.p2w(body.getPosition().x) + width) * LevelInfo.ratioX;
	}

	@Override
	public float getTop() {
		return body == null ? (y + height) * LevelInfo.ratioY : (Helper.p2w(body.getPosition().y) + height) * LevelInfo.ratioY;
	}

	@Override
	public float getBottom() {
		return body == null ? y * LevelInfo.ratioY : Helper.p2w(body.getPosition().y) * LevelInfo.ratioY;
	}

	@Override
	public float getX() {
		return body == null ? x * LevelInfo.ratioX : Helper.p2w(body.getPosition().x) * LevelInfo.ratioX;
	}

	@Override
	public float getY() {
		return body == null ? y * LevelInfo.ratioY : Helper.p2w(body.getPosition().y) * LevelInfo.ratioY;
	}

	@Override
	public void init() {
		if (imagePath != null)
			image = Helper.getImageFromAssets(imagePath);
		// Runs before createPlatform so that density, friction and filter values a subclass sets
		// here go into the fixture.
		initPhysicsProperties();
		createPlatform();
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		if (imagePath != null)
			assetPack.addTexture(imagePath);
	}

	/**
	 * The origin is half the drawn size, so the image turns about the body centre; a body angle of
	 * 0 radians is drawn at 90 degrees.
	 */
	@Override
	public void render() {
		// the image is drawn rotated by 90 degrees, so width and height are swapped
		GlobalVars.ge.getRenderer().render(image,
				(Helper.p2w(body.getPosition().x) * LevelInfo.ratioX) - ((height / 2) * LevelInfo.ratioY),
				(Helper.p2w(body.getPosition().y) * LevelInfo.ratioY) - ((width / 2) * LevelInfo.ratioX), height * LevelInfo.ratioY, width * LevelInfo.ratioX,
				(height / 2) * LevelInfo.ratioY, (width / 2) * LevelInfo.ratioX, body.getAngle() * MathUtils.radiansToDegrees + 90f, 1.0f, 1.0f);
	}

	/**
	 * Empty here; subclasses override it to set physics values before the fixture is built.
	 */
	public void initPhysicsProperties() {

	}

	public void createPlatform() {
		BodyDef platformDef = new BodyDef();
		platformDef.type = bodyType;
		// With pad 5 and ratioX 1, a box 100 wide gets half-width 47.5 and a centre 5 to the
		// right, so it spans from 42.5 left to 52.5 right of the stored centre.
		platformDef.position.set(Helper.w2p(x + pad * Constants.ratioX), Helper.w2p(y + pad * Constants.ratioY));
		Body platformBody = world.createBody(platformDef);
		PolygonShape platformBox = new PolygonShape();
		platformBox.setAsBox(Helper.w2p((width - pad * Constants.ratioX) / 2), Helper.w2p((height - pad * Constants.ratioY) / 2));
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = platformBox;
		fixtureDef.density = density;
		fixtureDef.friction = friction;
		fixtureDef.restitution = rstitution;
		fixtureDef.filter.groupIndex = groupIndex;
		fixtureDef.filter.categoryBits = categoryBits;
		fixtureDef.filter.maskBits = maskBits;
		platformBody.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so the native shape can be freed here.
		platformBox.dispose();
		platformBody.setUserData(this);
		body = platformBody;
		if (rotateAngle != 0) {
			// Box2D angles are in radians, e.g. 90 degrees becomes about 1.5708.
			body.setTransform(body.getPosition(), rotateAngle * MathUtils.degreesToRadians);
		}
	}

	@Override
	public void step(long stepTime) {

	}

	/**
	 * The current stage must be a StageBearMadness or the cast throws; its world removes the body,
	 * then the stage is told this element is gone.
	 */
	public void destroyPlatform() {
		((StageBearMadness) GlobalVars.ge.getCurrentStage()).world.destroyBody(body);
		GlobalVars.ge.getCurrentStage().postDestroyed(this);
	}

}
