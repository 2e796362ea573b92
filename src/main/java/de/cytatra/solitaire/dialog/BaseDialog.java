/*
 * Common base for the app's fragment dialogs. Once the view exists it gives the dialog window a
 * transparent background, full-screen and translucent-navigation flags and no title, and
 * setupDialog attaches the settingDialogAnim window animation. hideContent and showContent toggle
 * the root view's visibility and do nothing before a view exists.
 */
package de.cytatra.solitaire.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.litegames.solitaire.R;

public abstract class BaseDialog extends AppCompatDialogFragment {
    public BaseDialog.ActionListener listener;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One try covers every step, so a failure such as getDialog() returning null skips the
        // remaining steps and is only printed.
        try {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            initDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        try {
            // super runs inside the try, so if it throws the window animation is not set either.
            super.setupDialog(dialog, style);
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.settingDialogAnim;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hideContent(){
        if(getView() != null) getView().setVisibility(View.INVISIBLE);
    }

    public void showContent(){
        if(getView() != null) getView().setVisibility(View.VISIBLE);
    }


    private void initDialog(){

    }
    public interface ActionListener {
        void onAction();
    }
}
