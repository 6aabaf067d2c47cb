/*
 * Extends Item with two mutable fields that Database.readApp loads and saveApp stores: the hidden
 * flag and the category id.
 */
package com.ralrefen.openlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * A launchable app with the state the launcher stores for it: hidden or not, and its category
 * (one of ApplicationInfo's category ids).
 */
public class App extends Item {
    private boolean hidden;
    private int categoryId;

    public App(String label, Drawable icon, String packageName, String className, boolean hidden, int categoryId) {
        super(label, icon, packageName, className);
        this.hidden = hidden;
        this.categoryId = categoryId;
    }

    /**
     * Returns the same drawable as Item's getIconNew.
     */
    public Drawable getIcon() {
        return getIconNew();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
