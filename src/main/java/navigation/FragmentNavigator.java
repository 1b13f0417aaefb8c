/*
 * Puts a fragment into a container after attaching its arguments, and records the change on the
 * back stack.
 */
package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentNavigator {

    /** Shows the fragment, with its arguments, in the container; back returns to what was there. */
    public static void replace(FragmentManager manager, Fragment fragment, int containerId, Bundle args) {
        fragment.setArguments(args);
        // commit runs later on the main looper, so the new fragment is not yet present when this
        // method returns.
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }
}
