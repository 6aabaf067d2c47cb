/*
 * Immutable record of a launchable activity: its label, its icon, and the package and class names
 * that identify it. Database uses the package and class name together as an app's key.
 */
package com.ralrefen.openlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * An app's launchable activity as the launcher lists it.
 */
public class Item {
    private final String label;
    private final Drawable icon;
    private final String packageName;
    private final String className;

    public Item(String label, Drawable icon, String packageName, String className) {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.className = className;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the icon given at construction; App.getIcon returns the same one.
     */
    public Drawable getIconNew() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}
