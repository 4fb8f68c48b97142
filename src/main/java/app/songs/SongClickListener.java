package app.songs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ads.AdHelper;

import com.galriNix.Humood_Alkhudher_kon_Anta.Services.MusicPlayService;
import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainFragment;

import app.music.config.data.SongRepository;

public class SongClickListener implements View.OnClickListener {

    public final SongAdapter adapter;
    public final int position;

    public SongClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Every third click runs the ad logic.
        adapter.clickCount++;

        // clickCount counts clicks and is reset inside this branch, so the branch runs on every
        // third click.
        if (adapter.clickCount >= 3) {
            if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isLoaded()) {
                AdHelper.interstitialAd.show();
            } else {
                AdHelper.loadInterstitial((Activity) adapter.context);
            }
            adapter.clickCount = 0;
        }

        // The old player is always released; it is stopped first only if it is playing.
        if (MusicPlayService.mediaPlayer != null) {
            if (MusicPlayService.mediaPlayer.isPlaying()) {
                MusicPlayService.mediaPlayer.stop();
            }
            MusicPlayService.mediaPlayer.release();
        }

        // position indexes songPaths, artists, songNames and imagePaths alike, so these lists must
        // stay aligned.
        SongAdapter.currentSongFile = SongRepository.songPaths.get(position) + ".mp3";
        MusicPlayService.songIndex = position;

        Intent intent = new Intent(adapter.context, MusicPlayService.class);
        // The service is stopped and then started again, with the new song and position already
        // set.
        adapter.context.stopService(intent);

        // Android 8.0 and later go through ContextCompat.startForegroundService instead of startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(adapter.context, intent);
        } else {
            adapter.context.startService(intent);
        }

        MainFragment.artistText.setText(SongRepository.artists.get(position));
        MainFragment.titleText.setText(SongRepository.songNames.get(position));

        adapter.loadMainImage(position);
    }
}
