/*
 * Checks that both rows of a ThemesAdapter list get a bitmap preview, one of them only after its
 * preview file is copied under a temporary directory named by the system property
 * firebase.storage.bucket, and that only the selected row shows its tag. The test fetches the
 * themes, places the file, then binds, lays out and inspects the list.
 */
package de.cytatra.solitaire.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.helper.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThemesAdapterTest {

    @Test
    public void rowsShowPreviewsFromAssetsAndFromStorage() throws Exception {
        Globals.prefs = new Preferences(RuntimeEnvironment.getApplication());
        List<Theme> backs = ThemeRepository.getInstance().getThemes(3);
        assertEquals(13, backs.size());
        Theme remote = backs.get(12);
        assertEquals(1, remote.type);

        File bucket = Files.createTempDirectory("bucket").toFile();
        // The preview goes at the theme's own preview path under the temporary directory, and
        // mkdirs is needed because that path can hold folders.
        File preview = new File(bucket, remote.getPreviewUrl());
        preview.getParentFile().mkdirs();
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open("card_back/0/preview.png")) {
            Files.copy(in, preview.toPath());
        }
        System.setProperty("firebase.storage.bucket", bucket.getPath());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ThemesAdapter adapter = new ThemesAdapter();
        list.setAdapter(adapter);
        // subList(11, 13) takes indices 11 and 12, so the theme checked above as type 1 becomes
        // row 1.
        adapter.setList(backs.subList(11, 13));
        adapter.setSelectedId(12);
        activity.setContentView(list);
        // Plain numbers carry no MeasureSpec mode bits, so they are read as UNSPECIFIED with those
        // sizes.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Runs the work posted to the main looper while binding, so the previews and tags are set
        // before the rows are read.
        ShadowLooper.idleMainLooper();

        for (int row = 0; row < 2; row++) {
            View item = list.getChildAt(row);
            BitmapDrawable image = (BitmapDrawable) ((ImageView) item.findViewById(R.id.img)).getDrawable();
            assertNotNull("preview of row " + row, image);
            // Only row 1 is expected to be selected; the other row's tag must be INVISIBLE, not
            // GONE.
            assertEquals(row == 1 ? View.VISIBLE : View.INVISIBLE, item.findViewById(R.id.selected_tag).getVisibility());
        }
        System.clearProperty("firebase.storage.bucket");
    }
}
