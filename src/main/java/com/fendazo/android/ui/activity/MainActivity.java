/*
 * Main screen with five tabbed pager pages. Their order is set both by PAGE_TITLES and by the
 * switch in getItem, so the two must stay aligned. The signed-in user is read once from the
 * database through SignInActivity.loadUser and given to the profile page. The activity's
 * googleApiClient, built for LocationServices, is handed to the fitivities page whenever it
 * attaches.
 */
package com.fendazo.android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.location.LocationServices;
import com.fendazo.android.R;
import com.fendazo.android.domain.User;
import com.fendazo.android.ui.fragment.feed.FeedFragment;
import com.fendazo.android.ui.fragment.fitivities.FitivitiesFragment;
import com.fendazo.android.ui.fragment.friends.FriendsFragment;
import com.fendazo.android.ui.fragment.teams.TeamsFragment;
import com.fendazo.android.ui.fragment.user.ProfileFragment;

/**
 * Main screen: feed, teams, friends, fitivities and the signed-in user's profile as pager pages.
 */
public class MainActivity extends ApiClientActivity {

    /**
     * Titles in page order. The array's length also sets the page count and the offscreen limit,
     * so adding a page needs a title here and a case in getItem.
     */
    private static final int[] PAGE_TITLES = {R.string.main_tab_feed, R.string.main_tab_teams,
            R.string.main_tab_friends, R.string.main_tab_fitivities, R.string.main_tab_profile};

    public MainActivity() {
        super(LocationServices.API);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Declared final so the anonymous adapter below can capture it. It is read from the
        // database on the main thread during onCreate.
        final User user = SignInActivity.loadUser(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Every page stays alive, so the profile page gets the posts the feed page asks for.
        viewPager.setOffscreenPageLimit(PAGE_TITLES.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager holds no fragment
                // for the position. After recreation the restored pages are reused and these
                // factories are skipped.
                switch (position) {
                    case 0:
                        return FeedFragment.newInstance();
                    case 1:
                        return TeamsFragment.newInstance();
                    case 2:
                        return FriendsFragment.newInstance();
                    case 3:
                        return FitivitiesFragment.newInstance();
                    default:
                        // Covers position 4. getCount keeps positions below 5, so no other value
                        // reaches here.
                        return ProfileFragment.newInstance(user);
                }
            }

            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PAGE_TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the fitivities page needs the client. This check also runs for pages restored after
        // recreation.
        if (fragment instanceof FitivitiesFragment) {
            ((FitivitiesFragment) fragment).setGoogleApiClient(googleApiClient);
        }
    }
}
