/*
 * Single-method callback interface whose implementer runs one action when invoked.
 */
package app.ui;

public interface ActionCallback {
    void onAction();
}
