/*
 * Callback carrying the tapped view and the item whose selection changed.
 */
package listeners;

import android.view.View;

public interface OnSelectionChangeListener {
    void onSelectionChanged(View view, Object item);
}
