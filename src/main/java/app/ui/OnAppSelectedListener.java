/*
 * Callback receiving the App a user picked.
 */
package app.ui;

import com.ralrefen.openlauncher.model.App;

public interface OnAppSelectedListener {
    void onAppSelected(App app);
}
