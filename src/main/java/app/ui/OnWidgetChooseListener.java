/*
 * Callbacks for a widget picker: a chosen widget, cancel, back and closing the preview.
 */
package app.ui;

import com.ralrefen.openlauncher.model.WidgetChooseItem;

public interface OnWidgetChooseListener {
    void onWidgetChosen(WidgetChooseItem item);
    void onCancel();
    void onBack();
    void onPreviewClosed();
}
