/*
 * Application base that gets its AppComponent from Hilt's ApplicationComponentManager and runs the
 * component's inject() once, before the framework's own onCreate work. generatedComponent()
 * returns that same managed component to any caller.
 */
package app.di;

import android.app.Application;

import com.wa.status.app.downloader.photo.video.status.MyApplication;

import app.modules.BillingModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object>
{
    /**
     * Guards onCreate so inject() runs at most once per application instance.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier()
            {
                @Override
                public Object get()
                {
                    // Supplies the component when the manager first needs one. This application is
                    // passed as the source of the Context for every singleton.
                    return new AppComponent(new ApplicationContextModule(BaseApplication.this), new BillingModule());
                }
            }
    );

    @Override
    public final Object generatedComponent()
    {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate()
    {
        if (!injected)
        {
            injected = true;
            // The supplier above returns an AppComponent, which implements ApplicationInjector, so
            // this cast holds.
            ApplicationInjector injector = (ApplicationInjector) this.generatedComponent();
            // this application must be a MyApplication
            MyApplication application = (MyApplication) this;
            injector.inject();
        }
        // Injection has already happened by the time the superclass onCreate runs.
        super.onCreate();
    }
}
