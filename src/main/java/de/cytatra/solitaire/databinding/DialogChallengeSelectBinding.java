/*
 * Exposes the views of the challenge-select dialog. The fields form three parallel groups, each
 * with a RelativeLayout container, a picture, a crown image, a title text, a label and a play
 * button, plus a close button and a top bar. The static inflate overloads create the layout
 * together with its binding, and bind wraps a view already inflated from it. Overloads without a
 * component use the default binding component, and all of them end in DataBindingUtil with the
 * same layout resource. The concrete subclass locates the twenty views and passes them to the
 * protected constructor, which stores them in final fields.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class DialogChallengeSelectBinding extends ViewDataBinding {
    /**
     * btnClose is an ImageView, unlike the three play buttons, which are CustomTextViews. Callers
     * can give it click handling and an image but no text.
     */
    @NonNull
    public final ImageView btnClose;
    /**
     * The digit suffix ties a field to one challenge group. btnPlay1, img1, imgCrown1,
     * lyChallenge1 and tvChallenge1 belong to the same first group and hold neighbouring slots in
     * the subclass's view table.
     */
    @NonNull
    public final CustomTextView btnPlay1;
    @NonNull
    public final CustomTextView btnPlay2;
    @NonNull
    public final CustomTextView btnPlay3;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final ImageView img3;
    @NonNull
    public final ImageView imgCrown1;
    @NonNull
    public final ImageView imgCrown2;
    @NonNull
    public final ImageView imgCrown3;
    @NonNull
    public final RelativeLayout lyChallenge1;
    @NonNull
    public final RelativeLayout lyChallenge2;
    @NonNull
    public final RelativeLayout lyChallenge3;
    @NonNull
    public final RelativeLayout lyDialogTop;
    @NonNull
    public final CustomTextView tvChallenge1;
    @NonNull
    public final CustomTextView tvChallenge2;
    @NonNull
    public final CustomTextView tvChallenge3;
    /**
     * The labels are named in words rather than digits. The constructor takes them in alphabetical
     * order One, Three, Two, so the second label argument is txThree.
     */
    @NonNull
    public final CustomTextView txOne;
    @NonNull
    public final CustomTextView txThree;
    @NonNull
    public final CustomTextView txTwo;

    /**
     * The parameter order must match the order the subclass passes views in. Many parameters share
     * a type, so swapping two ImageViews or two CustomTextViews still compiles but binds the wrong
     * view.
     */
    protected DialogChallengeSelectBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , ImageView btnClose
        , CustomTextView btnPlay1
        , CustomTextView btnPlay2
        , CustomTextView btnPlay3
        , ImageView img1
        , ImageView img2
        , ImageView img3
        , ImageView imgCrown1
        , ImageView imgCrown2
        , ImageView imgCrown3
        , RelativeLayout lyChallenge1
        , RelativeLayout lyChallenge2
        , RelativeLayout lyChallenge3
        , RelativeLayout lyDialogTop
        , CustomTextView tvChallenge1
        , CustomTextView tvChallenge2
        , CustomTextView tvChallenge3
        , CustomTextView txOne
        , CustomTextView txThree
        , CustomTextView txTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnPlay1 = btnPlay1;
        this.btnPlay2 = btnPlay2;
        this.btnPlay3 = btnPlay3;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.imgCrown1 = imgCrown1;
        this.imgCrown2 = imgCrown2;
        this.imgCrown3 = imgCrown3;
        this.lyChallenge1 = lyChallenge1;
        this.lyChallenge2 = lyChallenge2;
        this.lyChallenge3 = lyChallenge3;
        this.lyDialogTop = lyDialogTop;
        this.tvChallenge1 = tvChallenge1;
        this.tvChallenge2 = tvChallenge2;
        this.tvChallenge3 = tvChallenge3;
        this.txOne = txOne;
        this.txThree = txThree;
        this.txTwo = txTwo;
    }



    public static @NonNull DialogChallengeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    public static DialogChallengeSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is looked up at each call, so a component set globally later is
        // picked up by bindings created afterwards.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    
    @NonNull
    public static DialogChallengeSelectBinding inflate(LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent only provides layout parameters for the
        // returned root.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_challenge_select, root, attachToRoot, bindingComponent);
    }
    public static @NonNull DialogChallengeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and attachToRoot false, the dialog view is returned detached.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_challenge_select, null, false, component);
    }

    
    public static DialogChallengeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogChallengeSelectBinding bind(@NonNull View view,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects the concrete binding for this layout, and the cast relies on the
        // view having been inflated from it.
        return (DialogChallengeSelectBinding)bind(bindingComponent, view, R.layout.dialog_challenge_select);
    }
}
