package de.cytatra.solitaire.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the app's layouts.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Only the XML inflation constructor exists.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
