// Stand-in for NiceSpinner 1.4.x (org.angmarch.views.SpinnerTextFormatter): turns an item into the
// text the spinner shows.
package org.angmarch.views;

import android.text.Spannable;

public interface SpinnerTextFormatter<T> {
    Spannable format(T item);
}
