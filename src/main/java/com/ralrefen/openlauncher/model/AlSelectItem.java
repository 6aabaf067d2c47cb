/*
 * Wraps one App for CategoryActivity's list; the app reference never changes.
 */
package com.ralrefen.openlauncher.model;

/**
 * An app in a category's choice list.
 */
public class AlSelectItem {
    private final App app;

    public AlSelectItem(App app) {
        this.app = app;
    }

    public App getApp() {
        return app;
    }
}
