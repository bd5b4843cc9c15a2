/*
 * Injection hook that the app component implements; BaseApplication.onCreate calls inject().
 */
package app.di;

public interface ApplicationInjector {
    void inject();
}
