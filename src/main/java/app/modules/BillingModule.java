package app.modules;

/**
 * Module instance that the app component is built with; its bindings need no state.
 */
public final class BillingModule {
}
