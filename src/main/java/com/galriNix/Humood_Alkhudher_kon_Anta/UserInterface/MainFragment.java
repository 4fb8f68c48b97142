/*
 * Shows the song list, sets up a banner and interstitial ads, and draws a small player bar whose
 * texts and album art are static so the playback service can update them. The bar reads the shared
 * player and song index from MusicPlayService to show the current song and seeks it ten seconds
 * back or forward. Its play button either starts the service or toggles the shared player between
 * stopped and resumed at a saved position.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.ads.AdLoadListener;
import app.config.Flags;
import app.music.config.data.SongRepository;
import app.songs.SongAdapter;

import com.galriNix.Humood_Alkhudher_kon_Anta.R;
import com.galriNix.Humood_Alkhudher_kon_Anta.Services.MusicPlayService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.IOException;
import java.io.InputStream;

public class MainFragment extends Fragment {

    public RecyclerView recyclerView;


    //player
    public static TextView artistText,titleText;
    /**
     * Static, like the two text views, so that MusicPlayService can set the art. They hold the
     * views of the most recently created fragment.
     */
    public static CircularImageView albumArt;
    public Button playButton;
    public Button forwardButton;
    public Button backButton;

    /**
     * Playback position in milliseconds, saved when the play button stops the player and used to
     * resume it. It is shared across fragment instances.
     */
    public static int savedPosition=0;
    /**
     * Searches the running services for one whose class name equals the given class's name. The
     * fragment must be attached, because its activity supplies the system service.
     */
    public static boolean isServiceRunning(MainFragment fragment, Class<?> serviceClass) {

        ActivityManager manager = (ActivityManager) fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for no limit on how many services are returned.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_main, container, false);

        //Show ADMOB banner
        FrameLayout frameLayout = view.findViewById(R.id.frameLayout);
        AdView mAdView1 = new AdView(getActivity());
        // The banner is added only when Flags.bannerEnabled is set. Otherwise the frame stays empty.
        if (Flags.bannerEnabled) {
            String banner_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            mAdView1.setAdUnitId(banner_id);
            mAdView1.setAdSize(AdSize.SMART_BANNER);
            frameLayout.addView(mAdView1);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdLoadListener());
        }

        // Runs on every view creation, whether or not the banner is enabled.
        AdHelper.loadInterstitial(getActivity());

        //RecyclerView
        recyclerView = view.findViewById(R.id.recylerview);
        SongAdapter adapter = new SongAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        //Player
           artistText = view.findViewById(R.id.tvSongArtistPlayer);
            titleText= view.findViewById(R.id.tvTitleSongPlayer);
            playButton = view.findViewById(R.id.playerPlay);
            forwardButton = view.findViewById(R.id.playerForward);
            backButton = view.findViewById(R.id.playerBack);
            albumArt = view.findViewById(R.id.img_circle_player);


        // Everything here reads the shared index. With empty song lists, get throws and the catch
        // leaves the bar blank instead of failing the view.
        try{


            artistText.setText(SongRepository.artists.get(MusicPlayService.songIndex));
            titleText.setText(SongRepository.songNames.get(MusicPlayService.songIndex));


            InputStream istr;
            Bitmap bitmap;

            try {
                istr = getActivity().getAssets().open("image/" +SongRepository.imagePaths.get(MusicPlayService.songIndex));
                bitmap = BitmapFactory.decodeStream(istr);
                albumArt.setImageBitmap(bitmap);
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Per the code's mapping, ic_play is shown while the player is playing and ic_stop
            // while it is not. Nothing changes before the player exists.
            if(MusicPlayService.mediaPlayer!=null) {
                if(MusicPlayService.mediaPlayer.isPlaying()) {
                    playButton.setBackground(getResources().getDrawable(R.drawable.ic_play));
                } else {
                    playButton.setBackground(getResources().getDrawable(R.drawable.ic_stop));
                }
            }

        }catch (Exception ignored){}
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back 10000 ms, which is 10 seconds.
                // Only a playing player can seek; there is none before the service first starts.
                if (MusicPlayService.mediaPlayer != null && MusicPlayService.mediaPlayer.isPlaying())
                MusicPlayService.mediaPlayer.seekTo(MusicPlayService.mediaPlayer.getCurrentPosition() - 10000);
            }
        });

        // Seeks forward by the same 10000 ms step, under the same playing check.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (MusicPlayService.mediaPlayer != null && MusicPlayService.mediaPlayer.isPlaying())
               MusicPlayService.mediaPlayer.seekTo(MusicPlayService.mediaPlayer.getCurrentPosition() + 10000);
            }
        });

        // Three cases: with no running service it starts one; with a running service and a playing
        // player it saves the position and stops; with a running service and a stopped player it
        // resumes at the saved position.
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View src) {
                Intent startIntent = new Intent(getActivity(), MusicPlayService.class);
                // On O and later the start goes through startForegroundService, since the service
                // calls startForeground from onCreate there.
                if (!isServiceRunning(MainFragment.this, MusicPlayService.class)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(getActivity(), startIntent);
                    } else {
                        getActivity().startService(startIntent);

                    }

                    playButton.setBackground(getResources().getDrawable(R.drawable.ic_play));
                }else {
                    if(MusicPlayService.mediaPlayer!=null) {
                        playButton.setBackground(getResources().getDrawable(R.drawable.ic_stop));

                        if (MusicPlayService.mediaPlayer.isPlaying()){
                            // Stop is used rather than pause, so resuming needs the prepare below.
                            // Stopping at 42000 ms, for example, stores 42000 for the next resume.
                            savedPosition=MusicPlayService.mediaPlayer.getCurrentPosition();
                            MusicPlayService.mediaPlayer.stop();
                        }
                        else {
                            // A player that played to its end must be stopped before prepare.
                            MusicPlayService.mediaPlayer.stop();
                            try {
                                // A failed prepare is only logged; the start and seek below still
                                // run.
                                MusicPlayService.mediaPlayer.prepare();

                                playButton.setBackground(getResources().getDrawable(R.drawable.ic_play));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            MusicPlayService.mediaPlayer.start();
                            // The seek comes after start and restores savedPosition. It stays zero
                            // until this button first stops the player, so an earlier resume
                            // begins at the start.
                            MusicPlayService.mediaPlayer.seekTo(savedPosition);
                        }
                    }
                }
            }
        });

        return view;
    }
    /**
     * The same asset load as in onCreateView, but for a given index. It needs the fragment
     * attached for getActivity, and needs onCreateView to have set albumArt.
     */
    public final void loadAlbumArt(int songIndex){
        InputStream istr;
        Bitmap bitmap;
        try {
            istr = getActivity().getAssets().open("image/" +SongRepository.imagePaths.get(songIndex));
            bitmap = BitmapFactory.decodeStream(istr);
            albumArt.setImageBitmap(bitmap);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }}
