/*
 * Runs as a Robolectric test so the Android framework is present. It asserts nothing and fails
 * only if the launch or a view lookup throws. It prints the toolbar title, one line per song row
 * with title, artist and duration, and the player bar's title and artist.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's part: launches MainActivity as a phone would and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Song lengths go in first, because the rows show durations once the activity is set up.
        Codec.install(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.recylerview);
        // getChildCount counts only rows attached to the list, so a short screen prints fewer
        // songs than the list holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("song: " + text(list.getChildAt(i), R.id.tvTitleSong) + " | "
                    + text(list.getChildAt(i), R.id.tvSongArtist) + " | " + text(list.getChildAt(i), R.id.tvSongDuration));
        }
        // The player bar's views are looked up from the whole window.
        System.out.println("player: " + text(activity.getWindow().getDecorView(), R.id.tvTitleSongPlayer) + " | "
                + text(activity.getWindow().getDecorView(), R.id.tvSongArtistPlayer));
    }

    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }
}
