/*
 * Declares a single no-argument callback used to ask for a refresh.
 */
package app.dialog;

public interface RefreshCallback {
    void onRefresh();
}
