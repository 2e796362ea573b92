/*
 * Hosts a tabbed pager with three theme lists: tables, card fronts and card backs. Each page is a
 * ThemeListFragment given source type 1, 2 or 3. onViewCreated links the tab layout to the
 * ViewPager first, then installs the adapter, which fills the tabs. Only after that does it
 * restyle the tab labels with the shared default typeface, since the tab views do not exist before
 * the adapter is set.
 */
package de.cytatra.solitaire.ui.theme;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.databinding.FragmentThemeBinding;
import de.cytatra.solitaire.ui.common.BaseBindingFragment;
import de.cytatra.solitaire.glide.FragmentArgs;
import de.cytatra.solitaire.glide.TypefaceCache;

public class ThemeFragment extends BaseBindingFragment<FragmentThemeBinding> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tabs.setupWithViewPager(binding.viewPager);
        // There are only three pages, so a limit of 3 keeps every page's fragment alive while the
        // user swipes, together with its observers and any running download.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new ThemePagerAdapter(getContext(), getChildFragmentManager()));
        applyTabTypeface();
    }

    private void applyTabTypeface() {
        Typeface typeface = TypefaceCache.getDefaultTypeface();
        // This assumes TabLayout's internal layout: child 0 is the strip holding the tab views,
        // and each tab view has its label TextView among its children. Any other child type is
        // skipped.
        ViewGroup tabStrip = (ViewGroup) binding.tabs.getChildAt(0);
        for (int i = 0, j = tabStrip.getChildCount(); i < j; i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            for (int k = 0, l = tabView.getChildCount(); k < l; k++) {
                View tabChild = tabView.getChildAt(k);
                if (tabChild instanceof TextView) {
                    ((TextView) tabChild).setTypeface(typeface);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme;
    }

    private static final class ThemePagerAdapter extends FragmentPagerAdapter {

        private Context context;

        private ThemePagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int i) {
            // The default case falls through to case 0, so an index outside 0..2 yields the tables
            // list. getCount limits the indices to 0..2 anyway.
            switch (i) {
                default:
                case 0:
                    // newInstance only builds the argument Bundle carrying the source type.
                    // FragmentArgs pairs that Bundle with the fragment class.
                    return FragmentArgs.newFragmentWithBundle(ThemeListFragment.class, ThemeListFragment.newInstance(1));
                case 1:
                    return FragmentArgs.newFragmentWithBundle(ThemeListFragment.class, ThemeListFragment.newInstance(2));
                case 2:
                    return FragmentArgs.newFragmentWithBundle(ThemeListFragment.class, ThemeListFragment.newInstance(3));
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem: 0 is tables, 1 is fronts, 2 is backs.
            switch (position) {
                case 0:
                    return context.getString(R.string.theme_page_tables);
                case 1:
                    return context.getString(R.string.theme_page_fronts);
                case 2:
                    return context.getString(R.string.theme_page_backs);
                default:
                    return super.getPageTitle(position);
            }
        }

        @Override
        public int getCount() {
            // This must match the cases handled in getItem and getPageTitle.
            return 3;
        }
    }
}
