/*
 * One no-argument inject method, called by ViewStatusInjectListener on the activity's generated
 * component.
 */
package app.ui;

public interface ViewStatusInjector {
    void inject();
}
