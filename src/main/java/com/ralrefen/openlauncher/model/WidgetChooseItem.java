package com.ralrefen.openlauncher.model;

/**
 * A widget chosen in the widget previews. OnWidgetChooseListener hands it on; nothing reads it
 * yet.
 */
public class WidgetChooseItem {
}
