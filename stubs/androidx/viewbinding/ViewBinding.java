// Stand-in for androidx.viewbinding.ViewBinding (androidx viewbinding, not served): the binding's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
