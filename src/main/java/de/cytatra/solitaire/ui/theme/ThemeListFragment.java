/*
 * Shows one category of themes, chosen by the source type argument 1, 2 or 3, and marks the
 * selected theme. Tapping a free or already bought theme applies it. Otherwise an unlock dialog
 * appears. On purchase, a remote theme (type 1) that is not yet on disk is fetched from Firebase
 * Storage first: a zip for fronts, a background image otherwise. Only then are coins spent, the
 * purchase flag set and the theme applied. Downloaded themes are tracked in a preference set of
 * names such as "Tables5". After the activity is created, zipFinished drives a background prefetch
 * of missing themes.
 */
package de.cytatra.solitaire.ui.theme;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageTask;
import com.litegames.solitaire.R;

import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.create.SettingsRepository;
import de.cytatra.solitaire.databinding.FragmentThemePageBinding;
import de.cytatra.solitaire.dialog.UnlockThemeDialog;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.ui.common.BaseBindingFragment;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ThemeListFragment extends BaseBindingFragment<FragmentThemePageBinding> {
    private static final String ARG_TYPE = "KEY_TYPE";
    @ThemeSourceType
    private int themeType;
    private ThemeRepository themeRepository;
    private ThemesAdapter adapter;
    /**
     * Scratch field set from theme.sourceType just before a downloaded-set entry is built or
     * checked. The purchase callback and every download listener share it, so it holds the prefix
     * of whichever theme was mapped last.
     */
    private String sourceName;
    /**
     * Only user-started downloads are stored here, so onDestroy can cancel the latest one. Silent
     * prefetches are started without being stored.
     */
    private StorageTask downloadTask;
    /**
     * Only the LiveData matching themeType is filled by loadThemes and observed in onViewCreated.
     * The other two stay empty on this page.
     */
    private MutableLiveData<List<Theme>> tablesData = new MutableLiveData<>();
    private MutableLiveData<List<Theme>> frontsData = new MutableLiveData<>();
    private MutableLiveData<List<Theme>> backsData = new MutableLiveData<>();
    private MutableLiveData<Boolean> bgFinished = new MutableLiveData<>();
    private MutableLiveData<Boolean> zipFinished = new MutableLiveData<>();

    public ThemeListFragment() {
        super();
    }

    /**
     * Returns the argument Bundle, not a fragment. ThemeFragment calls it with 1, 2 or 3 to pick
     * tables, fronts or backs.
     */
    public static Bundle newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Falls back to 1 (tables) when the key is absent. getArguments() must be non-null here,
        // so the fragment has to be created with the Bundle from newInstance.
        themeType = args.getInt(ARG_TYPE, 1);
        themeRepository = ThemeRepository.getInstance();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ThemesAdapter();
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Theme theme = (Theme) adapter.getData().get(position);
            // Free themes (value 0) are applied immediately, with no flag check and no charge.
            if (theme.getValue() == 0) {
                applyTheme(theme);
                return;
            }
            // Same key format as in the Theme constructor and ThemesAdapter. A flag that is
            // already set means the theme was bought before.
            String key = "type_" + theme.sourceType + "id_" + theme.getId();
            if (Globals.prefs.hasFlag(key)) {
                applyTheme(theme);
                return;
            }

            // onPurchase decides whether the theme must be downloaded before it is charged and
            // applied.
            UnlockThemeDialog.show(getFragmentManager(), new UnlockThemeDialog.PurchaseListener() {
                @Override
                public void onPurchase() {
                    Set<String> themes = Globals.prefs.getDownloadedThemes();
                    if (themes == null)
                        themes = new HashSet<>();
                    // Maps the source type to the prefix of the downloaded-set entries: 1 is
                    // "Tables", 2 is "Fronts", 3 is "Back". Any other value leaves sourceName as
                    // it was.
                    switch (theme.sourceType) {
                        case 1:
                            sourceName = "Tables";
                            break;
                        case 2:
                            sourceName = "Fronts";
                            break;
                        case 3:
                            sourceName = "Back";
                            break;

                    }
                    // A remote (type 1) card front that is not yet downloaded arrives as a zip.
                    // For example, sourceType 2 and id 7 look up "Fronts7". Coins are then charged
                    // in the download's success listener, not here.
                    if (theme.type == 1 && !themes.contains(sourceName + theme.getId()) && theme.sourceType == 2) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        downloadTask = downloadZip(theme, false);
                    } else if (theme.type == 1 && !themes.contains(sourceName + theme.getId())) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        downloadTask = downloadBackground(theme, false);
                    } else {

                        // Non-remote or already downloaded themes are charged and unlocked
                        // straight away. This follows the same order as the download success path:
                        // sound, spend value, set flag, apply.
                        Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_OUT);
                        SettingsRepository.getInstance(ThemeListFragment.this.getContext()).spendGoldCoins(theme.getValue());
                        String key = "type_" + theme.sourceType + "id_" + theme.getId();
                        Globals.prefs.setFlag(key);
                        applyTheme(theme);
                    }
                }
            }, theme.getValue());
        });
        binding.recyclerView.setAdapter(adapter);
        // Only the list and the selected-id stream that match this page's type are observed, both
        // tied to this fragment's lifecycle.
        switch (themeType) {
            case 1:
                tablesData.observe(this, setThemes());
                SettingsRepository.getInstance(getContext()).settings.getGameThemeData().observe(this, (themeId) -> onTablesSelected(themeId));
                break;
            case 2:
                frontsData.observe(this, setThemes());
                SettingsRepository.getInstance(getContext()).settings.getCardFaceThemeData().observe(this, (themeId) -> onFrontsSelected(themeId));
                break;
            case 3:
                backsData.observe(this, setThemes());
                SettingsRepository.getInstance(getContext()).settings.getCardBackThemeData().observe(this, (themeId) -> onBacksSelected(themeId));
                break;
        }
    }


    /**
     * All three handlers do the same thing: mark the id in the adapter, which redraws every row.
     */
    private void onTablesSelected(Integer themeId) {
        adapter.setSelectedId(themeId);
    }

    private void onFrontsSelected(Integer themeId) {
        adapter.setSelectedId(themeId);
    }

    private void onBacksSelected(Integer themeId) {
        adapter.setSelectedId(themeId);
    }

    @NonNull
    private Observer<List<Theme>> setThemes() {
        return new Observer<List<Theme>>() {
            @Override
            public void onChanged(@Nullable List<Theme> themes) {
                ThemeListFragment.this.adapter.setList(themes);
            }
        };
    }

    /**
     * The setting is chosen by this page's themeType, not by theme.sourceType. It is the same
     * setting whose LiveData this page observes to mark the selection.
     */
    private void applyTheme(Theme theme) {
        switch (themeType) {
            case 1:
                SettingsRepository.getInstance(getContext()).setGameTheme(theme.id);
                break;
            case 2:
                SettingsRepository.getInstance(getContext()).setCardFaceTheme(theme.id);
                break;
            case 3:
                SettingsRepository.getInstance(getContext()).setCardBackTheme(theme.id);
                break;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadThemes fills the list before the prefetch below reads the repository.
        loadThemes(themeType);
        // zipFinished.postValue(true) is called here and again when each silent zip download ends. On
        // true, the observer below starts the next silent download, so fetches run one after
        // another.
        zipFinished.postValue(true);
        zipFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // The Boolean is unboxed here. A false value, posted after a failed silent zip,
                // ends the prefetch chain.
                if (b) {
                    Set<String> themes = Globals.prefs.getDownloadedThemes();
                    if (themes == null)
                        themes = new HashSet<>();
                    // With no connection the observer returns, and nothing more is fetched until
                    // zipFinished is posted true again.
                    if (!NetworkUtils.isConnected())
                        return;

                    // Silently fetch the first theme not downloaded yet
                    switch (themeType) {
                        case 1:
                            List<Theme> list = themeRepository.getThemes(1);
                            // Tables are scanned from list index 9 onward, and only the first one
                            // without a "Tables<id>" entry is fetched; the loop then stops. For
                            // example, if the entries for indices 9 and 10 exist, index 11 is
                            // downloaded.
                            for (int i = 9; i < list.size(); i++) {
                                if (!themes.contains("Tables" + list.get(i).getId())) {
                                    ThemeListFragment.this.downloadBackground(list.get(i), true);

                                    break;
                                }
                            }
                            break;
                        case 2:
                            list = themeRepository.getThemes(2);

                            // Fronts are scanned from index 6 and use downloadZip. Its silent
                            // success posts zipFinished true, which re-enters this observer to
                            // fetch the next missing front.
                            for (int i = 6; i < list.size(); i++) {
                                if (!themes.contains("Fronts" + list.get(i).getId())) {
                                    ThemeListFragment.this.downloadZip(list.get(i), true);
                                    break;
                                }
                            }

                            break;
                        case 3:
                            list = themeRepository.getThemes(3);
                            int i = 12;
                            // For backs only index 12 is checked, after confirming the list is
                            // long enough, and it is fetched if its "Back<id>" entry is missing.
                            if (i < list.size() && !themes.contains("Back" + list.get(i).getId())) {
                                ThemeListFragment.this.downloadBackground(list.get(i), true);
                            }

                            break;
                    }
                }
            }
        });
    }

    /**
     * Uses setValue, so it must run on the main thread. A type outside 1..3 leaves every list
     * unchanged.
     */
    public void loadThemes(@ThemeSourceType int type) {
        switch (type) {
            case 1:
                tablesData.setValue(themeRepository.getThemes(type));
                break;
            case 2:
                frontsData.setValue(themeRepository.getThemes(type));
                break;
            case 3:
                backsData.setValue(themeRepository.getThemes(type));
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Cancels the most recent user-started download so it does not outlive the fragment.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Downloads theme.getBgPath() from the Firebase Storage root into the same relative path under
     * the app's files directory. It returns the task so the caller can keep and cancel it.
     */
    public StorageTask<FileDownloadTask.TaskSnapshot> downloadBackground(Theme theme, boolean silently) {
        File file = getBackgroundFile(theme);
        // Any old copy is removed first so the download writes a fresh file.
        if (file.exists()) {
            file.delete();
        }

        StorageTask<FileDownloadTask.TaskSnapshot> fileDownloadTaskStorageTask = FirebaseStorage.getInstance().getReference()
                .child(theme.getBgPath())
                .getFile(file)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
                        try {
                            Set<String> themes = Globals.prefs.getDownloadedThemes();
                            if (themes == null)
                                themes = new HashSet<>();
                            switch (theme.sourceType) {
                                case 1:
                                    sourceName = "Tables";
                                    break;
                                case 2:
                                    sourceName = "Fronts";
                                    break;
                                case 3:
                                    sourceName = "Back";
                                    break;

                            }
                            // For example, this records "Back12", so later taps and prefetch scans
                            // treat that theme as downloaded.
                            themes.add(sourceName +theme.getId());
                            if (silently)
                                bgFinished.postValue(true);
                            Globals.prefs.setDownloadedThemes(themes);
                            // User-started path: hide the progress bar, play the coin sound,
                            // charge the value, set the purchase flag, then apply. This is the
                            // same order as the direct-purchase branch in the tap handler.
                            if (!silently) {
                                binding.progressBar.setVisibility(View.GONE);
                                Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_OUT);
                                SettingsRepository.getInstance(ThemeListFragment.this.getContext()).spendGoldCoins(theme.getValue());
                                String key = "type_" + theme.sourceType + "id_" + theme.getId();
                                Globals.prefs.setFlag(key);
                                applyTheme(theme);
                            }

                        } catch (Exception e) {
                            // If recording the download throws, a user-started download hides the
                            // progress bar and shows the load-failed toast instead of charging.
                            if (!silently) {
                                binding.progressBar.setVisibility(View.GONE);
                                Toast.makeText(getContext(), R.string.brvah_load_failed, Toast.LENGTH_SHORT).show();
                            }
                            if (silently)
                                bgFinished.postValue(true);
                        }

                    }
                })
                .addOnFailureListener(e -> {
                    try {
                        // The failure callback can arrive after the view is gone, so views are
                        // touched only while binding is set and the fragment is not detached.
                        if (binding != null && !isDetached()) {
                            if (!silently) {
                                binding.progressBar.setVisibility(View.GONE);
                                Toast.makeText(getContext(), R.string.brvah_load_failed, Toast.LENGTH_SHORT).show();
                            }
                            if (silently) {
                                bgFinished.postValue(true);

                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                });
        return fileDownloadTaskStorageTask;
    }

    /**
     * Returns null when MainApplication.instance is not set. Otherwise it makes sure
     * cacheDir/theme exists and returns it.
     */
    private File getThemeCacheDir() {
        if (MainApplication.instance == null) {
            return null;
        }
        File file = new File(MainApplication.instance.getCacheDir(), "theme");
        FileUtils.createOrExistsDir(file);
        return file;
    }

    private File getBackgroundFile(Theme theme) {
        File file = new File(MainApplication.instance.getFilesDir(), theme.getBgPath());
        FileUtils.createOrExistsDir(file);
        return file;
    }

    /**
     * Destination folder for the unpacked zip contents, filesDir/<sourcePath>, created if it is
     * missing.
     */
    private File getSourceDir(Theme theme) {
        File file = new File(MainApplication.instance.getFilesDir(), theme.getSourcePath());
        FileUtils.createOrExistsDir(file);
        return file;
    }

    /**
     * Downloads the theme's bg.zip into its cache file under theme/, then passes it with the
     * theme's files-dir folder to ap.b. The silent and user-started paths follow
     * downloadBackground.
     */
    public StorageTask<FileDownloadTask.TaskSnapshot> downloadZip(Theme theme, boolean silently) {
        // Each theme's zip has its own cache file, one for the silent prefetch and one for the
        // user's download, which is deleted before each download.
        File file = new File(getThemeCacheDir(), "bg" + theme.getId() + (silently ? "s" : "") + ".zip");
        // The destination folder is created before the download starts, even if the download later
        // fails.
        File dir = getSourceDir(theme);
        if (file.exists()) {
            file.delete();
        }

        // The remote object is "<sourcePath>/bg.zip", taken from getSourceZip.
        StorageTask<FileDownloadTask.TaskSnapshot> fileDownloadTaskStorageTask = FirebaseStorage.getInstance().getReference()
                .child(theme.getSourceZip())
                .getFile(file)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
                        try {
                            Set<String> themes = Globals.prefs.getDownloadedThemes();
                            if (themes == null)
                                themes = new HashSet<>();
                            switch (theme.sourceType) {
                                case 1:
                                    sourceName = "Tables";
                                    break;
                                case 2:
                                    sourceName = "Fronts";
                                    break;
                                case 3:
                                    sourceName = "Back";
                                    break;

                            }
                            try {
                                // Errors from unpacking go on to the failure path below, so the
                                // theme is neither recorded as downloaded nor charged.
                                ZipUtils.unzipFile(file, dir);
                            } catch (Exception ex) {
                                throw ex;
                            }
                            themes.add(sourceName +theme.getId());

                            // Silent completion calls zipFinished.postValue(true), which drives the next
                            // prefetch in onActivityCreated.
                            if (silently)
                                zipFinished.postValue(true);

                            // The set is saved only after unzip succeeds and the entry is added,
                            // so a partial unpack never appears as downloaded.
                            Globals.prefs.setDownloadedThemes(themes);

                            if (!silently) {
                                binding.progressBar.setVisibility(View.GONE);
                                Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_OUT);
                                SettingsRepository.getInstance(ThemeListFragment.this.getContext()).spendGoldCoins(theme.getValue());
                                String key = "type_" + theme.sourceType + "id_" + theme.getId();
                                Globals.prefs.setFlag(key);
                                applyTheme(theme);
                            }

                        } catch (Exception e) {
                            // User-started failures also call zipFinished.postValue(true), re-running the
                            // prefetch observer.
                            if (!silently) {
                                zipFinished.postValue(true);
                                binding.progressBar.setVisibility(View.GONE);
                                Toast.makeText(getContext(), R.string.brvah_load_failed, Toast.LENGTH_SHORT).show();
                            }
                            // A failed prefetch does not start the next one, which would be itself again.
                            if (silently)
                                zipFinished.postValue(false);
                        }

                    }
                })
                .addOnFailureListener(e -> {
                    try {
                        // Same guard as in downloadBackground. The signals match the success
                        // handler's catch: user failures post true, silent failures post false.
                        if (binding != null && !isDetached()) {
                            if (!silently) {
                                zipFinished.postValue(true);
                                binding.progressBar.setVisibility(View.GONE);
                                Toast.makeText(getContext(), R.string.brvah_load_failed, Toast.LENGTH_SHORT).show();
                            }
                            if (silently) {
                                zipFinished.postValue(false);
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                });
        return fileDownloadTaskStorageTask;
    }

    private void ignoreTheme(Theme theme) {
    }


}
