/*
 * Callbacks for choosing a location search result and for hiding the keyboard.
 */
package app.ui;

import com.ralrefen.openlauncher.model.SearchLocation;

public interface OnSearchLocationListener {
    void onSelect(SearchLocation item);
    void onHideKeyboard();
}
