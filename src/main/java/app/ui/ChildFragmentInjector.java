/*
 * Declares the no-argument injection hook for the image and video fragments.
 */
package app.ui;

/**
 * Injection entry point of FragmentImages and FragmentVideos, invoked without arguments.
 */
public interface ChildFragmentInjector {
    void inject();
}
