package com.cyvefen.ge.core.interactions;

/**
 * What an interaction holds: each kind of interaction casts its subscribers to its own callbacks.
 */
public interface InteractionCallbacks {
}
