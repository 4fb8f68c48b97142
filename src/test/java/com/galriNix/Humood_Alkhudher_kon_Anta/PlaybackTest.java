/*
 * Tests playback through MainActivity and MusicPlayService: tapping a row, the service's
 * foreground notification and player, moving on when a song completes, the notification's close
 * button, and the player bar's step and play buttons. The service keeps its player and song index
 * in statics that the activity and adapter also read, so setup resets them. Robolectric records
 * service starts without running them, so runStartedService runs the recorded one by hand.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.songs.SongAdapter;

import com.galriNix.Humood_Alkhudher_kon_Anta.Services.MusicPlayService;
import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainActivity;
import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        Codec.install(app);
        // These statics outlive a test, so they are reset before the new activity reads them.
        MusicPlayService.mediaPlayer = null;
        MusicPlayService.songIndex = 0;
        MainFragment.savedPosition = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service as the system would for the intent that the app started. */
    private ServiceController<MusicPlayService> runStartedService() {
        // Takes the oldest start not yet taken, so each call pairs with one start the app made.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicPlayService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        return Robolectric.buildService(MusicPlayService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void tappingARowPlaysThatSong() throws Exception {
        MediaPlayer old = new MediaPlayer();
        // A player already in place, so the test sees what the tap does with one.
        MusicPlayService.mediaPlayer = old;
        RecyclerView list = activity.findViewById(R.id.recylerview);
        list.getChildAt(1).performClick();

        // END is the state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertEquals(1, MusicPlayService.songIndex);
        assertEquals("second.mp3", SongAdapter.currentSongFile);
        // The running service is stopped before the new song starts, and the bar shows the tapped
        // song at once.
        assertEquals(MusicPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Second Tone", text(R.id.tvTitleSongPlayer));
        assertEquals("Sine Band", text(R.id.tvSongArtistPlayer));
        runStartedService();
        // The player made by the newly run service uses second.mp3's source.
        assertEquals(Codec.source(app, "second.mp3"), shadowOf(MusicPlayService.mediaPlayer).getDataSource());
    }

    @Test
    public void serviceShowsTheNotificationAndPlaysTheSong() throws Exception {
        // Index 2 is the third song, so the service should pick third.mp3.
        MusicPlayService.songIndex = 2;
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class).create().startCommand(0, 1).get();

        assertEquals(45, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Music Play", notification.getChannelId());
        // Inflating the remote views shows what the notification displays: the artist in title and
        // the song name in notifyMessage.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Wave Trio", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Third Tone", ((TextView) shown.findViewById(R.id.notifyMessage)).getText().toString());
        // A tap on the notification opens MainActivity.
        assertEquals(new ComponentName(app, MainActivity.class),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());

        assertTrue(MusicPlayService.mediaPlayer.isPlaying());
        assertEquals(Codec.source(app, "third.mp3"), shadowOf(MusicPlayService.mediaPlayer).getDataSource());
        assertEquals("Third Tone", text(R.id.tvTitleSongPlayer));
        assertEquals("Wave Trio", text(R.id.tvSongArtistPlayer));
    }

    /** Tells the play button that the service runs, as the system would. */
    private void markServiceRunning() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MusicPlayService.class);
        // setServices replaces the running list, so only MusicPlayService is reported.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
    }

    @Test
    public void aFinishedSongStartsTheNextUntilTheLast() {
        Robolectric.buildService(MusicPlayService.class).create().startCommand(0, 1);
        // Completing song 0 raises the index to 1 and starts the service again for that song.
        shadowOf(MusicPlayService.mediaPlayer).invokeCompletionListener();
        assertEquals(1, MusicPlayService.songIndex);
        runStartedService();
        assertEquals("Second Tone", text(R.id.tvTitleSongPlayer));

        MusicPlayService.songIndex = 2;
        Robolectric.buildService(MusicPlayService.class).create().startCommand(0, 1);
        shadowOf(MusicPlayService.mediaPlayer).invokeCompletionListener();
        assertEquals(2, MusicPlayService.songIndex);
        // At the last index, a completion leaves the index alone and starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // The play button plays the finished last song again, as a phone's player allows.
        shadowOf(MusicPlayService.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        markServiceRunning();
        click(R.id.playerPlay);
        assertTrue(MusicPlayService.mediaPlayer.isPlaying());
    }

    @Test
    public void theNotificationsCloseButtonStopsThePlayerAndTheService() {
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class).create().startCommand(0, 1).get();
        View shown = shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        // The click fires the button's pending intent, and idling lets the app handle it.
        shown.findViewById(R.id.btnCloseNotif).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // IDLE is the state after reset(), so the player is reset rather than released.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(MusicPlayService.mediaPlayer).getState());
        assertEquals(MusicPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void playerBarStepsAndTogglesPlayback() throws Exception {
        // 185 s is long enough for the 10 s forward step from 2 s to land at 12 s.
        Codec.give(app, "first.mp3", 185000);
        // With no player yet, the steps do nothing.
        click(R.id.playerForward);
        click(R.id.playerBack);
        // With no player, a press of play starts the service and shows ic_play, the icon this bar
        // uses while playing.
        activity.findViewById(R.id.playerPlay).performClick();
        assertEquals(R.drawable.ic_play, shadowOf(activity.findViewById(R.id.playerPlay).getBackground()).getCreatedFromResId());
        runStartedService();
        markServiceRunning();

        MediaPlayer player = MusicPlayService.mediaPlayer;
        // A phone's player throws where a call doesn't fit its state.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        player.seekTo(2000);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.playerForward);
        // Forward adds 10000 ms, so 2000 becomes 12000; back then subtracts 10000.
        assertEquals(12000, player.getCurrentPosition());
        click(R.id.playerBack);
        assertEquals(2000, player.getCurrentPosition());

        click(R.id.playerPlay);
        assertFalse(player.isPlaying());
        int kept = MainFragment.savedPosition;
        // Some playing time may pass before the pause, so only the second of the kept position is
        // fixed.
        assertTrue(kept >= 2000 && kept < 3000);
        assertEquals(R.drawable.ic_stop, shadowOf(activity.findViewById(R.id.playerPlay).getBackground()).getCreatedFromResId());
        // A stopped player can't seek, so the steps leave it as it is.
        click(R.id.playerForward);
        click(R.id.playerBack);

        click(R.id.playerPlay);
        assertTrue(player.isPlaying());
        // Play resumes from the kept position, and the icon returns to ic_play.
        assertEquals(kept, player.getCurrentPosition());
        assertEquals(R.drawable.ic_play, shadowOf(activity.findViewById(R.id.playerPlay).getBackground()).getCreatedFromResId());
    }

    @Test
    public void durationTextIsMinutesAndUnpaddedSeconds() throws Exception {
        Codec.give(app, "first.mp3", 185000);
        // 185000 ms is 185 s, which is 3 minutes and 5 seconds, shown as 3:5 with no padding on
        // the seconds.
        assertEquals("3:5", new SongAdapter(app).getDurationText("first.mp3"));
    }
}
