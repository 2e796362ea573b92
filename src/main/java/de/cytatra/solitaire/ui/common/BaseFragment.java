/*
 * Gives fragments shortcuts to the host activity, typed or finished, and a title hook that returns
 * null unless overridden.
 */
package de.cytatra.solitaire.ui.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected final void finishActivity(){
        getActivity().finish();
    }

    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    public String getTitle() {
        return null;
    }
}
