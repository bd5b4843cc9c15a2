/*
 * A single no-argument inject method; SplashInjectListener casts the component to SplashCallback,
 * not to this type.
 */
package app.ui;

public interface SplashInjector {
    void inject();
}
