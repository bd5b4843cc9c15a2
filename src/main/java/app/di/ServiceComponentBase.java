package app.di;

import app.recovery.ListenerInjector;

import function.ComponentMarker;

/**
 * Base of NotificationListenerInjector, which implements the listener injection.
 */
public abstract class ServiceComponentBase implements ListenerInjector, ComponentMarker
{
}
