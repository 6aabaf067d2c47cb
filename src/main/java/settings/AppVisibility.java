/*
 * Two-value state for whether an app is shown, with Visible and Gone as its only members.
 */
package settings;

public class AppVisibility {
    public enum State {
        Visible, Gone
    }
}
