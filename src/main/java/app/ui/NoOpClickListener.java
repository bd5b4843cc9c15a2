/*
 * Empty click handler. Setting it makes a view clickable yet inert.
 */
package app.ui;

import android.view.View;


/**
 * Clicks do nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
