// Stand-in for the support library's DialogFragment: android.app.DialogFragment, which holds all
// that the dialogs call but requireActivity().
package androidx.fragment.app;

import android.app.Activity;

/**
 * Built on the framework android.app.DialogFragment, unlike the androidx class.
 */
public class DialogFragment extends android.app.DialogFragment {
    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }
}
