/*
 * Binds each Theme to an item_theme_one row. It loads the theme's preview with Glide and shows the
 * selected tag only on the row whose id matches selectedId. The price is shown only for paid
 * themes whose purchase flag is not set.
 */
package de.cytatra.solitaire.ui.theme;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;

import java.util.ArrayList;

public class ThemesAdapter extends BaseQuickAdapter<Theme, BaseViewHolder> {
    /**
     * A value of -1 means no row is marked until setSelectedId is first called.
     */
    private int selectedId = -1;

    public ThemesAdapter() {
        super(R.layout.item_theme_one, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Theme item) {
        this.bindTheme(helper, item);
    }

    protected void bindTheme(BaseViewHolder helper, Theme theme) {
        // Type 1 previews are storage paths, so they are loaded through a Firebase
        // StorageReference. Other types, such as type 0 asset URLs, are loaded as plain strings.
        if (theme.type == 1) {
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference();
            StorageReference pathReference = storageRef.child(theme.getPreviewUrl());
            Glide.with(helper.itemView).load(pathReference).into((ImageView) helper.getView(R.id.img));
        } else {
            Glide.with(helper.itemView).load(theme.getPreviewUrl()).into((ImageView) helper.getView(R.id.img));
        }
        helper.setVisible(R.id.selected_tag, theme.id == selectedId);
        helper.setText(R.id.tx_value, (theme.getValue() + ""));
        // The price block is hidden for free themes and for themes whose
        // "type_<sourceType>id_<id>" flag is set.
        if (theme.getValue() == 0 || Globals.prefs.hasFlag("type_" + theme.sourceType + "id_" + theme.getId())) {
            helper.setVisible(R.id.ly_value, false);
        } else {
            helper.setVisible(R.id.ly_value, true);
        }
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        // Rebinds every row, because the previously selected row is not tracked.
        notifyDataSetChanged();
    }
}
