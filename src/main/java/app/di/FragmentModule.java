/*
 * Fragment component builder returned by ActivityComponentImpl.fragmentComponentBuilder().
 * fragment() returns this builder so calls chain, and build() makes a new FragmentComponentImpl
 * from the stored activity component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component. Keeps only the activity component; the other two arguments are
 * not stored.
 */
public final class FragmentModule implements FragmentComponentBuilder {

    public final ActivityComponentImpl activityComponent;

    public FragmentModule(
            AppComponent appComponent,
            ViewModelComponentImpl viewModelComponent,
            ActivityComponentImpl activityComponent) {

        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentModule fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Every fragment component built here injects through the same activity component.
        return new FragmentComponentImpl(activityComponent);
    }

}
