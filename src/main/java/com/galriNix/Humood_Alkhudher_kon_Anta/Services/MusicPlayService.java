/*
 * Plays bundled song assets in a foreground service whose custom notification shows the current
 * artist and title, with a close button that broadcasts to StopServiceReceiver and a tap that
 * opens MainActivity. The static songIndex picks the song from SongRepository's parallel lists.
 * The static mediaPlayer is shared with the receiver and with MainFragment, which seek, stop and
 * resume it directly. Each start command plays the indexed song and copies its text and art into
 * MainFragment's static views. When a song completes, the service advances the index and restarts
 * itself.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.songs.SongAdapter;
import app.music.config.data.SongRepository;

import com.galriNix.Humood_Alkhudher_kon_Anta.R;
import com.galriNix.Humood_Alkhudher_kon_Anta.Receivers.StopServiceReceiver;
import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainActivity;
import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainFragment;

import java.io.IOException;
import java.io.InputStream;

public class MusicPlayService extends Service {
    /**
     * Index into every SongRepository list. It must be below their size before any start, since
     * the notification and the views read it.
     */
    public static int songIndex;
    /**
     * Null until the service is first created. After that, each playSong call replaces it,
     * releasing the previous instance first.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Builds the notification and promotes the service to the foreground, so SongRepository must
     * already be filled. onCreate (on O and later) and onStartCommand both call it, and the fixed
     * id lets the second call replace the first notification.
     */
    public final void showNotification() {

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(this.getPackageName(),R.layout.custom_notify);
        String songArtist=SongRepository.artists.get(songIndex);
        String songName=SongRepository.songNames.get(songIndex);
        remoteViews.setImageViewResource(R.id.image,R.mipmap.ic_launcher_round);
        remoteViews.setTextViewText(R.id.title, songArtist);
        remoteViews.setTextViewText(R.id.notifyMessage, songName);
        //Stop song
        Intent stopServiceIntent = new Intent(this, StopServiceReceiver.class);
        PendingIntent stopService = PendingIntent.getBroadcast(this, 0, stopServiceIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btnCloseNotif,stopService);

        //Show Activity using Notification
        Intent notificationIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The channel id has to match the one passed to the builder below, or on O and later
            // the notification is posted to a channel that was never created.
            String channelId = "Music Play";
            String channelName = "Music Play ";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor((Color.BLACK));
            notificationChannel.enableLights(true);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Music Play");
        // ongoing
        notificationBuilder.setOngoing(true);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        // auto cancel
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContent(remoteViews);
        notificationBuilder.setVibrate(null);
        notificationBuilder.setSound(null);
        notificationBuilder.setColor(Color.BLACK);
        notificationBuilder.setContentIntent(pendingIntent);

        startForeground(45, notificationBuilder.build());



    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        showNotification();

        try {
            // The stored path has no extension: an entry "track1" opens "song/track1.mp3". Any
            // exception from the lookup or from playSong falls back to the file name kept by
            // SongAdapter.
            playSong( SongRepository.songPaths.get(songIndex) + ".mp3");
        } catch (Exception e) {
            playSong(SongAdapter.currentSongFile);
        }

        //Set SongName and SongArtist in MainFragment
        MainFragment.artistText.setText(SongRepository.artists.get(songIndex));
        MainFragment.titleText.setText(SongRepository.songNames.get(songIndex));

        InputStream istr;
        Bitmap bitmap;
        try {
            istr = getAssets().open("image/" + SongRepository.imagePaths.get(songIndex));
            bitmap = BitmapFactory.decodeStream(istr);
            MainFragment.albumArt.setImageBitmap(bitmap);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set after playSong, because playSong swaps in a new player that would not carry a
        // listener set earlier.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Stops at the last song. With three songs, index 1 moves to 2 and restarts, while
                // index 2 leaves playback ended.
                if (songIndex < (SongRepository.songPaths.size() - 1)) {
                    songIndex++;
                    Intent startIntent = new Intent(getApplicationContext(), MusicPlayService.class);
                    // Stopping and starting again runs onStartCommand anew, which plays the
                    // advanced index and refreshes the notification and the views.
                    MusicPlayService.this.stopService(startIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(getApplicationContext(), startIntent);
                    } else {
                        startService(startIntent);
                    }
                }

            }
        });

        return START_NOT_STICKY;
    }
    public final void playSong(String songPath){
        AssetFileDescriptor afd=null;

        try {
            afd = getAssets().openFd("song/" + songPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Releasing before replacing frees the old player's resources; otherwise the unreachable
        // old player could keep playing.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
            // Offset and length are needed because the asset can sit inside the package file
            // rather than in a file of its own. prepare then runs synchronously before start.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // On O and later, a service started with startForegroundService must call startForeground
        // soon, so the notification is shown here already.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        showNotification();

        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer =new MediaPlayer();
        super.onCreate();
    }
}
