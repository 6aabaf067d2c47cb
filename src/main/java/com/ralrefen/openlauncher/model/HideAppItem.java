/*
 * Pairs an Item with the visibility chosen for it on the hide screen; that state can be set or
 * flipped before it is written back.
 */
package com.ralrefen.openlauncher.model;

import settings.AppVisibility;

/**
 * An app in the hidden-apps choice, with the state chosen for it.
 */
public class HideAppItem {
    private final Item item;
    private AppVisibility.State currentState;

    public HideAppItem(Item item, AppVisibility.State currentState) {
        this.item = item;
        this.currentState = currentState;
    }

    public Item getItem() {
        return item;
    }

    public AppVisibility.State getCurrentState() {
        return currentState;
    }

    public void setCurrentState(AppVisibility.State currentState) {
        this.currentState = currentState;
    }

    public void changeCurrentState() {
        // Any state other than Gone becomes Gone, and Gone becomes Visible.
        currentState = currentState == AppVisibility.State.Gone ? AppVisibility.State.Visible : AppVisibility.State.Gone;
    }
}
