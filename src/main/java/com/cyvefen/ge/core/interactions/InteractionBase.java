/*
 * Keeps the subscriber list that an interaction notifies; subclasses decide when and how to notify
 * by implementing checkCondition and takeAction.
 */
package com.cyvefen.ge.core.interactions;

import com.badlogic.gdx.utils.Array;

public abstract class InteractionBase {
    protected boolean condition=false;
    protected Array<InteractionCallbacks> elements=new Array<>();

    public InteractionBase() {}

    public void subscribe(InteractionCallbacks element)
    {
       // Rebuilds the list if setElements left it null.
       if(elements==null)
       {
           elements=new Array<>();
       }
       // Duplicates are skipped by equals, while unSubscribe removes only the first entry that is
       // the very same object.
       if(!elements.contains(element,false))
       {
           elements.add(element);
       }
    }

    public void unSubscribe(InteractionCallbacks element) {
        if(elements!=null)
        {
            elements.removeValue(element,true);
        }
    }

    public Array<InteractionCallbacks> getElements() {
        return elements;
    }

    public void setElements(Array<InteractionCallbacks> els) {
        elements=els;
    }

    public abstract void checkCondition(long elapsedTime);
    public abstract void takeAction();
}
