/*
 * Callback reporting a change on a view, together with an int value and a boolean state.
 */
package app.ui.listener;

import android.view.View;

public interface ViewStateListener {
    void onStateChanged(View view, int value, boolean state);
}
