/*
 * install must run before the activity is set up, because the lengths it registers are what
 * Robolectric's MediaPlayer reports for each song. give can then replace one song's length, and
 * source rebuilds the key that both use.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * Does for Robolectric's MediaPlayer what a phone's codec does: it tells it the length of each
 * song under assets/song, so that the app's own asset descriptors can be played.
 */
public final class Codec {
    public static void install(Context context) throws IOException {
        // Each openFd makes a new descriptor; the asset's place in the apk names it for good.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String name : context.getAssets().list("song")) {
            // Each descriptor is closed once its length is read. The division truncates, so a
            // 12001-byte file gets 3000 ms.
            try (AssetFileDescriptor afd = context.getAssets().openFd("song/" + name)) {
                // The songs are 32 kbit/s constant-rate MP3s: 4 bytes a millisecond.
                give(context, name, (int) (afd.getLength() / 4));
            }
        }
    }

    /** Makes song/name last the given milliseconds. */
    public static void give(Context context, String name, int milliseconds) throws IOException {
        // The second MediaInfo argument is a preparation delay of 0, so prepare finishes at once.
        ShadowMediaPlayer.addMediaInfo(source(context, name), new ShadowMediaPlayer.MediaInfo(milliseconds, 0));
    }

    /** What Robolectric's MediaPlayer knows song/name by. */
    public static DataSource source(Context context, String name) throws IOException {
        try (AssetFileDescriptor afd = context.getAssets().openFd("song/" + name)) {
            // With install's transform, the descriptor becomes "asset@" plus its offset. This
            // therefore equals the source the app's own openFd yields and can be compared with
            // getDataSource.
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }
}
