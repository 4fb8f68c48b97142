/*
 * Sets up the main screen: optional push notification setup, a toolbar with a navigation drawer,
 * and the song list. The songs are read from the SongList.json asset into SongRepository's four
 * parallel lists, which the player service and fragment index by position. The back key either
 * closes the drawer or counts presses in shared preferences. Below two stored presses it finishes
 * the activity; from two on it clears the count and shows a loaded interstitial or calls
 * AdHelper.finish.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.ads.AdCloseListener;
import app.ads.AdHelper;
import app.config.Flags;
import app.music.config.dialogs.AboutDialog;
import app.music.config.data.SongRepository;

import com.galriNix.Humood_Alkhudher_kon_Anta.R;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * An open drawer is closed first. Only when the drawer is closed does the press reach the
     * counting and ad logic.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // Each press that ends in the else branch saves one more under KEY_ADMOB and finishes.
            // Once storedBackCount reports two or more, the whole preference file is cleared and
            // the ad path runs instead.
            if(AdHelper.storedBackCount(this)>=2) {
                SharedPreferences sharePref1 = getSharedPreferences(getPackageName() +"sharedAdmob.xml", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit1 = sharePref1.edit();
                edit1.clear();
                edit1.commit();
                if (AdHelper.interstitialAd.isLoaded()) {
                    AdHelper.interstitialAd.show();
                    AdHelper.interstitialAd.setAdListener(new AdCloseListener(this));
                } else {
                    if (Flags.enabled) {
                        AdHelper.finish(this);
                    } else {
                        AdHelper.finish(this);
                    }
                }

            }else {
                //nothing more than count pressed back
                AdHelper.backCount=AdHelper.storedBackCount(this);
                AdHelper.backCount=AdHelper.backCount+1;
                SharedPreferences sharePref = getSharedPreferences(getPackageName() +"sharedAdmob.xml", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharePref.edit();
                edit.putInt("KEY_ADMOB", AdHelper.backCount);
                // commit writes synchronously, so the count is stored before finish runs.
                edit.commit();
                finish();
            }

        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The push setup runs only when Flags.pushEnabled is set.
        if(Flags.pushEnabled) {
            // Push notification setup from the manifest meta-data
            OneSignal.Builder builder = OneSignal.startInit(this);
            // Display and unsubscribe options go on a fresh builder with carry-over off. The
            // display option is copied only from an existing builder that had carry-over set.
            builder.mDisplayOptionCarryOver = false;
            builder.mDisplayOption = OneSignal.OSInFocusDisplayOption.Notification;
            builder.mUnsubscribeWhenNotificationsAreDisabled = true;
            OneSignal.Builder currentBuilder = OneSignal.mInitBuilder;
            if (currentBuilder.mDisplayOptionCarryOver) {
                builder.mDisplayOption = currentBuilder.mDisplayOption;
            }
            OneSignal.mInitBuilder = builder;
            Context appContext = builder.mContext;
            // The context is taken out of the builder before init, which receives it directly.
            builder.mContext = null;
            try {
                // Without GET_META_DATA, metaData is not filled in.
                Bundle metaData = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                String projectNumber = metaData.getString("onesignal_google_project_number");
                // Drops the first four characters only when the value is longer than four. For
                // example, "abcd1234" gives "1234", while null or short values pass unchanged.
                String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
                String appId = metaData.getString("onesignal_app_id");
                OneSignal.init(appContext, senderId, appId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Cleared first so that recreating the activity does not append a second copy of every
        // song.
        SongRepository.songPaths.clear();
        SongRepository.songNames.clear();
        SongRepository.imagePaths.clear();
        SongRepository.artists.clear();

        try {
            String json;
            try {
                InputStream is = getAssets().open("SongList.json");
                // available() is taken as the whole asset length, and one read fills the buffer.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                json = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
                json = null;
            }
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("SongList");

            // Each array element adds one entry to each list in the same order, keeping the lists
            // aligned by index. A missing key throws, and the catch ends the loop with earlier
            // songs kept.
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside =  m_jArry.getJSONObject(i);
                SongRepository.songNames.add(jo_inside.get("SongName").toString());
                SongRepository.songPaths.add(jo_inside.get("SongPathName").toString());
                SongRepository.imagePaths.add(jo_inside.get("SongImagePathName").toString());
                SongRepository.artists.add(jo_inside.get("SongArtist").toString());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle ties the toolbar's drawer button to the drawer; syncState makes the icon
        // match the drawer's starting state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Sync the toggle indicator with the drawer state
        toggle.syncState();

        // Raised above sibling views so that its items receive touches.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.nav_about:
                        FragmentManager fm=getSupportFragmentManager();
                        AboutDialog aboutDialog = new AboutDialog();
                        aboutDialog.show(fm, "ABOUT");

                        break;
                    case R.id.nav_contact:
                        Intent me_email=new Intent(Intent.ACTION_SENDTO);
                        me_email.setData(Uri.parse("mailto:contact@mail.example"));
                        try {
                            startActivity(me_email);
                        } catch (ActivityNotFoundException e) {
                            // No mail app is installed, so there is nothing to open.
                        }
                        break;
                    case R.id.nav_policy:
                        Intent open_policy_link = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("https://policy.example/privacy"));
                        startActivity(open_policy_link);
                        break;
                    case R.id.nav_exit:
                        finish();
                        break;
                }

                //close navigation drawer
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);

                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });

    }
}
