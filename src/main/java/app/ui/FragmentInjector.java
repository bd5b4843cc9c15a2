/*
 * Declares the no-argument injection hook for the main fragment.
 */
package app.ui;

/**
 * Injection entry point of MainFragment, invoked without arguments.
 */
public interface FragmentInjector {
    void inject();
}
