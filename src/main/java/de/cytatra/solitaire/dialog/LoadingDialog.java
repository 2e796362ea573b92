/*
 * Shows a full-screen dialog with a transparent window, a loading label and a backdrop view that
 * can be shown or hidden together. The static factories create and show it. The text choice is
 * kept in withText, so it can be made before the view exists and is applied once onCreateView
 * inflates the layout.
 */
package de.cytatra.solitaire.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

public class LoadingDialog extends DialogFragment
{
    private TextView tvLoading;

    private View viewBg;

    private boolean withText;

    public static  LoadingDialog showLoading(FragmentManager fragmentManager, String tag)
    {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragmentManager, tag);
        return loadingDialog;
    }


    /**
     * showLoadingText runs before show, so at this point it only sets withText. The label and
     * backdrop become visible later, inside onCreateView.
     */
    public static LoadingDialog showLoadingWithText(FragmentManager fragmentManager, String tag)
    {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoadingText();
        loadingDialog.show(fragmentManager, tag);
        Log.d("qqg", "newFragmentWithLoadingText: ");
        return loadingDialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // Removes the title, clears the window background and stretches the window to both screen
        // edges, so only the inflated layout is seen.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View v = inflater.inflate(R.layout.fragment_process, null);
        tvLoading = v.findViewById(R.id.tv_loading);
        // Both views start hidden on every inflate. The check below then shows them again if
        // showLoadingText was called earlier.
        tvLoading.setVisibility(View.INVISIBLE);
        viewBg = v.findViewById(R.id.view_bg);
        viewBg.setVisibility(View.INVISIBLE);
        if (withText) showLoadingText();
        return v;
    }


    public void showLoadingText()
    {
        // Both fields are assigned only in onCreateView. Before that, this method and
        // hideLoadingText only note the choice, which onCreateView then applies.
        withText = true;
        if (tvLoading != null)
        {
            tvLoading.setVisibility(View.VISIBLE);
        }

        if (viewBg != null)
        {
            viewBg.setVisibility(View.VISIBLE);
        }

    }

    public void hideLoadingText()
    {
        withText = false;
        if (tvLoading != null)
        {
            tvLoading.setVisibility(View.INVISIBLE);
        }

        if (viewBg != null)
        {
            viewBg.setVisibility(View.INVISIBLE);
        }
    }
}
