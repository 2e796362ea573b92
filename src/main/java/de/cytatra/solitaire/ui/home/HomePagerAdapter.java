/*
 * Supplies the three home pages for the activity's pager: home at 0, themes at 1, shop at 2, the
 * same indexes the activity's tab clicks select.
 */
package de.cytatra.solitaire.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.cytatra.solitaire.glide.FragmentArgs;
import de.cytatra.solitaire.ui.shop.ShopFragment;
import de.cytatra.solitaire.ui.theme.ThemeFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return FragmentArgs.newFragment(ThemeFragment.class);
            case 2:
                return ShopFragment.newInstance();
            // Unreachable while getCount returns 3, since positions stay 0 to 2; any other
            // position would yield a shop page.
            default:
                return ShopFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
