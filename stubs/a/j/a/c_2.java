// Stand-in for the support library's dialog fragment, over android.app.DialogFragment: a() builds
// the view, f0 is the dialog, c0 whether it can be cancelled and g_2 the arguments.
package a.j.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c_2 extends DialogFragment {
    public Dialog f0;
    public boolean c0 = true;
    public Bundle g_2;

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f0 = getDialog();
        View view = a(inflater, container, savedInstanceState);
        setCancelable(c0);
        return view;
    }

    public void e(Bundle args) {
        g_2 = args;
    }

    public Activity g() {
        return getActivity();
    }

    public Activity D() {
        return getActivity();
    }

    public Context k() {
        return getContext();
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
