/*
 * Describes one table, card face or card back theme that Gson reads from JSON fields and that can
 * be passed between Android components as a Parcelable. The constructor reads the purchase flag
 * "type_<sourceType>id_<id>" from preferences to set the bought state. The list screen and the
 * adapter build that same key. The preview, background and zip paths are all built from
 * sourcePath. Equality and hashing use only id, and ordering uses value.
 */
package de.cytatra.solitaire.ui.theme;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;

import de.cytatra.solitaire.Globals;

public class Theme implements Parcelable, Comparable<Theme> {
    @SerializedName(value = "id")
    protected final int id;
    @SerializedName(value = "source_type")
    public final int sourceType;
    @SerializedName(value = "source_path")
    protected final String sourcePath;
    @SerializedName(value = "type")
    @ThemeType
    public final int type;
    @SerializedName(value = "value")
    private int value;
    private boolean hasBuyed;

    public Theme(int id, int sourceType, String sourcePath, int value, int type) {
        this.id = id;
        this.sourceType = sourceType;
        this.sourcePath = sourcePath;
        this.value = value;
        this.type = type;
        // Example: sourceType 2 and id 7 give "type_2id_7". ThemeListFragment and ThemesAdapter
        // build the same string, so the format must stay identical in all three places.
        String key = "type_" + sourceType + "id_" + id;
        hasBuyed = Globals.prefs.hasFlag(key);
    }

    public int getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public String getPreviewUrl() {
        if (type == 0)
            return "file:///android_asset/" + getSourcePath() + "/preview.png";
        return getSourcePath() + "/preview.png";
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getBgPath() {
        // The background and the zip sit side by side under sourcePath. For example, a sourcePath
        // of "t5" gives "t5/bg.png" here and "t5/bg.zip" below.
        return sourcePath + "/bg.png";
    }

    public String getSourceZip() {
        return sourcePath + "/bg.zip";
    }

    // Reads only path, source type and id; the type is supplied by the caller
    protected Theme(Parcel in, int type) {
        this.sourcePath = in.readString();
        this.sourceType = in.readInt();
        this.id = in.readInt();
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Theme)) {
            return false;
        }

        Theme other = (Theme) o;
        // Only id decides equality, so two themes with the same id but different sourceType
        // compare equal. hashCode hashes the same single field to stay consistent with this.
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Theme(Parcel) constructor below, because Parcel values
        // are read back by position: path, source type, type, id, value, then bought flag.
        dest.writeString(this.sourcePath);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeInt(this.value);
        dest.writeByte(this.hasBuyed ? (byte) 1 : (byte) 0);
    }

    protected Theme(Parcel in) {
        this.sourcePath = in.readString();
        this.sourceType = in.readInt();
        this.type = in.readInt();
        this.id = in.readInt();
        this.value = in.readInt();
        this.hasBuyed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    @Override
    public int compareTo(@NonNull Theme o) {
        // This equals this.value - o.value, so themes sort by ascending value. For example, a
        // theme with value 0 sorts before one with value 100.
        return -(o.getValue() - this.value);
    }

}
