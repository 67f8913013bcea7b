/*
 * Turns each new touch into a camera-offset point and sends it to every subscriber;
 * activate(false) mutes it. All work happens in takeAction, since checkCondition does nothing.
 */
package com.cyvefen.game.interactions.inputs;

import com.badlogic.gdx.Gdx;
import com.cyvefen.ge.core.interactions.InteractionBase;
import com.cyvefen.ge.core.interactions.InteractionCallbacks;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.helpers.Helper;

public class InteractionTouch extends InteractionBase {
    InteractionCallbacks callback;
    int index;
    boolean active=true;

    public void activate(boolean state) {
        active = state;
    }

    public InteractionTouch() {}

    @Override
    public void checkCondition(long elapsedTime)
    {}

    @Override
    public void takeAction() 
    {
        if(active)
        {
            index=0;

            // justTouched is true only in the frame a touch begins, so holding a finger down sends
            // no further events.
            if (Gdx.input.justTouched())
            {
                for(index=0;index<elements.size;index++)
                {
                    // Every subscriber must be an InteractionTouchCallbacks or the cast throws.
                    // Example: on a 480-pixel-high screen a touch at y=100 gives 380 plus the
                    // camera bottom.
                    callback = elements.get(index);
                    //The Y-axis goes down in 2D, where in the LibGDX coordinate system it supposedly
                    // goes up.
                    ((InteractionTouchCallbacks)callback).onEvent(new Point(Gdx.input.getX()+ Helper.getCameraLeft(),
                            Gdx.graphics.getHeight()-Gdx.input.getY()+Helper.getCameraBottom()));
                }
            }
        }
    }
}
