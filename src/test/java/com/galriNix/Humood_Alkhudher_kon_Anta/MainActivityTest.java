/*
 * Tests MainActivity under Robolectric: the song rows, the drawer's menu items, the back-press
 * count kept under KEY_ADMOB with an interstitial on the third press, and the push setup from
 * manifest metadata. Each test installs Codec and launches a fresh activity. Static state such as
 * AdHelper.interstitialAd, the SongRepository lists and OneSignal's fields is shared by every
 * launch. The preferences also persist between launches within a test, so the tests that count
 * presses clear them first.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.music.config.data.SongRepository;
import app.music.config.dialogs.AboutDialog;
import app.ads.AdHelper;

import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInterstitialAd.class, instrumentedPackages = "com.google.android.gms.ads")
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE, and this is the same file that AdHelper.storedBackCount reads.
     */
    private final SharedPreferences backCount = app.getSharedPreferences(app.getPackageName() + "sharedAdmob.xml", 0);
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        Codec.install(app);
        activity = launchActivity();
    }

    private static MainActivity launchActivity() {
        MainActivity launched = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work the activity posted during setup before a test looks at its views.
        shadowOf(Looper.getMainLooper()).idle();
        return launched;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEverySongWithTitleArtistAndDuration() {
        RecyclerView list = activity.findViewById(R.id.recylerview);
        // Durations come from Codec's lengths and print the seconds unpadded, so 3 s shows as 0:3.
        String[][] songs = {{"First Tone", "Tone Maker", "0:3"}, {"Second Tone", "Sine Band", "0:4"}, {"Third Tone", "Wave Trio", "0:5"}};
        assertEquals(songs.length, list.getChildCount());
        for (int row = 0; row < songs.length; row++) {
            assertEquals(songs[row][0], text(list.getChildAt(row), R.id.tvTitleSong));
            assertEquals(songs[row][1], text(list.getChildAt(row), R.id.tvSongArtist));
            assertEquals(songs[row][2], text(list.getChildAt(row), R.id.tvSongDuration));
        }

        // A row is bound into its own views, not into those of the row made last.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder older = adapter.createViewHolder(list, 0);
        adapter.createViewHolder(list, 0);
        // Binding position 1 into the older of two holders must fill that holder's own views,
        // which the title check then reads.
        adapter.bindViewHolder(older, 1);
        assertEquals("Second Tone", text(older.itemView, R.id.tvTitleSong));

        // A screen made again loads the artists afresh, as it does the other lists.
        launchActivity();
        // Exactly three entries after a second launch means the earlier load's entries were not
        // kept.
        assertEquals(Arrays.asList("Tone Maker", "Sine Band", "Wave Trio"), SongRepository.artists);
    }

    /** On a new screen, opens the drawer, picks the item, and says whether the drawer began to close. */
    private boolean pickClosesDrawer(int item) {
        activity = launchActivity();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        List<Integer> states = new ArrayList<>();
        // Added after the drawer opened without animation, so any settling state recorded comes
        // from a close that the pick started.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                states.add(state);
            }
        });
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return states.contains(DrawerLayout.STATE_SETTLING);
    }

    @Test
    public void drawerItemsDoTheirJobAndCloseTheDrawer() {
        assertTrue(pickClosesDrawer(R.id.nav_about));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ABOUT") instanceof AboutDialog);

        assertTrue(pickClosesDrawer(R.id.nav_contact));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());

        assertTrue(pickClosesDrawer(R.id.nav_policy));
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy", policy.getDataString());

        // Checked before the exit pick, so a finishing activity afterwards can only come from that
        // pick.
        assertFalse(activity.isFinishing());
        assertTrue(pickClosesDrawer(R.id.nav_exit));
        assertTrue(activity.isFinishing());

        // On a phone with no mail app, contact opens nothing and the drawer still closes.
        shadowOf(app).checkActivities(true);
        assertTrue(pickClosesDrawer(R.id.nav_contact));
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // Cleared after the drawer opens, so any write by the press would show as a present key.
        backCount.edit().clear().commit();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(backCount.contains("KEY_ADMOB"));
    }

    @Test
    public void backCountsToTwoThenShowsTheInterstitialAndStartsAgain() {
        backCount.edit().clear().commit();
        activity.onBackPressed();
        assertEquals(1, backCount.getInt("KEY_ADMOB", 0));
        assertTrue(activity.isFinishing());

        // Each press finishes its activity, so a new screen takes the next press while the stored
        // count carries over.
        MainActivity second = launchActivity();
        second.onBackPressed();
        assertEquals(2, backCount.getInt("KEY_ADMOB", 0));
        assertTrue(second.isFinishing());

        MainActivity third = launchActivity();
        // Taken after third launched, so it is the ad that third's press shows and whose close
        // finishes third.
        InterstitialAd shown = AdHelper.interstitialAd;
        ShadowInterstitialAd shadow = ShadowInterstitialAd.load(shown);
        third.onBackPressed();
        // At a count of 2 with a loaded ad, the press removes the key, shows the ad and leaves the
        // activity open until the ad closes.
        assertFalse(backCount.contains("KEY_ADMOB"));
        assertEquals(1, shadow.shown);
        assertFalse(third.isFinishing());
        shown.getAdListener().onAdClosed();
        assertTrue(third.isFinishing());

        MainActivity fourth = launchActivity();
        fourth.onBackPressed();
        // The removed key reads as 0, so the count restarts at 1.
        assertEquals(1, backCount.getInt("KEY_ADMOB", 0));
    }

    @Test
    public void backAtTwoWithNoInterstitialLoadedFinishesAtOnce() {
        // No ad is loaded here without the shadow's load. A press at 2 therefore finishes at once
        // and still removes the key.
        backCount.edit().putInt("KEY_ADMOB", 2).commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(backCount.contains("KEY_ADMOB"));
    }

    private String senderIdFor(String projectNumber) {
        // Overrides the manifest value that the launch reads for the project number.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("onesignal_google_project_number", projectNumber);
        // A marker, so a launch that left senderId alone would show up.
        OneSignal.senderId = "not set up";
        launchActivity();
        return OneSignal.senderId;
    }

    @Test
    public void pushIsSetUpWithTheManifestIds() {
        assertEquals("000000000000", OneSignal.senderId);
        assertEquals("00000000-0000-0000-0000-000000000000", OneSignal.appId);
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.mInitBuilder.mDisplayOption);
        assertTrue(OneSignal.mInitBuilder.mUnsubscribeWhenNotificationsAreDisabled);
        assertNull(OneSignal.mInitBuilder.mContext);
    }

    @Test
    public void senderIdDropsFourCharactersOnlyFromLongerValues() {
        // "str:6" has five characters and loses its first four. "str:" with four and "abc" with
        // three are kept whole, and null stays null.
        assertEquals("6", senderIdFor("str:6"));
        assertEquals("str:", senderIdFor("str:"));
        assertEquals("abc", senderIdFor("abc"));
        assertNull(senderIdFor(null));
    }
}
