/*
 * Stops and resets the player that MusicPlayService shares, then stops that service through the
 * application context, when the notification's close button sends its broadcast.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galriNix.Humood_Alkhudher_kon_Anta.Services.MusicPlayService;

public class StopServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        MusicPlayService.mediaPlayer.stop();
        MusicPlayService.mediaPlayer.reset();
        context.stopService(new Intent(context.getApplicationContext(), MusicPlayService.class));

    }
}
