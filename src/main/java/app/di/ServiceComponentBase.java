/*
 * Abstract base of the service component, joining ListenerInjector with Hilt's service component
 * types.
 */
package app.di;

import app.recovery.ListenerInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements ListenerInjector, ServiceComponent, GeneratedComponent
{
}
