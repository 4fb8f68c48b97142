/*
 * Shows the songs from SongRepository's parallel static lists in a RecyclerView. Each bound row
 * gets its title, its artist, a duration read by preparing a MediaPlayer on the bundled audio
 * asset, and a circular image decoded from the assets. Binding attaches a SongClickListener
 * carrying the row position. That listener uses the adapter's clickCount, context, currentSongFile
 * and loadMainImage to start playback and update MainFragment.
 */
package app.songs;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galriNix.Humood_Alkhudher_kon_Anta.R;
import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainFragment;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.music.config.data.SongRepository;

public class SongAdapter extends RecyclerView.Adapter {

    /**
     * SongClickListener sets this to the clicked songPaths entry plus ".mp3".
     */
    public static String currentSongFile = "";
    public LayoutInflater inflater;
    /**
     * SongClickListener increments this and sets it back to 0 once it reaches 3, so between clicks
     * it holds 0 to 2.
     */
    public byte clickCount;

    /**
     * These four fields hold the views of the row bound most recently; loadSongImage draws into
     * circleImage, so it only works after onBindViewHolder has assigned it.
     */
    public TextView durationView;
    public TextView artistView;
    public TextView titleView;
    public CircularImageView circleImage;

    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyview_design, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public int getItemCount() {
        Log.i("TAGSIZE", String.valueOf(SongRepository.songPaths.size()));
        // The count comes from songPaths only, so songNames, artists and imagePaths need at least as
        // many entries.
        return SongRepository.songPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SongViewHolder viewHolder = (SongViewHolder) holder;

        // The adapter's view fields point at this row's views while it is bound.
        durationView = viewHolder.durationView;
        artistView = viewHolder.artistView;
        titleView = viewHolder.titleView;
        circleImage = viewHolder.circleImage;

        titleView.setText(SongRepository.songNames.get(position));
        artistView.setText(SongRepository.artists.get(position));

        // The ".mp3" suffix is added here because songPaths entries hold the name without it.
        durationView.setText(getDurationText(SongRepository.songPaths.get(position) + ".mp3"));

        loadSongImage(position);

        viewHolder.itemView.setOnClickListener(new SongClickListener(this, position));
    }

    /**
     * SongClickListener casts the context to Activity when it loads an interstitial, so an
     * Activity context is expected here; the context is also used to open assets and to start and
     * stop the service.
     */
    public SongAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Looks up the four row views once, when a row layout is inflated.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public TextView artistView;
        public TextView titleView;
        public CircularImageView circleImage;

        public SongViewHolder(View itemView) {
            super(itemView);

            durationView = itemView.findViewById(R.id.tvSongDuration);
            artistView = itemView.findViewById(R.id.tvSongArtist);
            titleView = itemView.findViewById(R.id.tvTitleSong);
            circleImage = itemView.findViewById(R.id.img_circle);
        }
    }

    /**
     * Builds "minutes:seconds" from the asset "song/" + name, using a throwaway MediaPlayer's
     * duration in milliseconds. For example, 185000 ms gives 3 minutes and 185 - 180 = 5 seconds,
     * so the result is "3:5" because seconds are not zero-padded.
     */
    public String getDurationText(String name) {

        AssetFileDescriptor afd = null;
        try {
            afd = context.getAssets().openFd("song/" + name);
        } catch (IOException e) {
            Log.i("HATA", e.toString() + "\n" + name);
            e.printStackTrace();
        }

        MediaPlayer player = new MediaPlayer();

        try {
            player.setDataSource(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getLength()
            );
            afd.close();
            // prepare runs synchronously and must finish before getDuration returns the real
            // length.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int duration = player.getDuration();

        // The player is released on every call, so each bound row creates and frees one player.
        player.release();

        return String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(duration)
                        )
        );
    }

    /**
     * Decodes "image/" + imagePaths[index] into the bound row's circular image.
     */
    public void loadSongImage(int index) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open("image/" + SongRepository.imagePaths.get(index));
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            circleImage.setImageBitmap(bitmap);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same asset lookup as loadSongImage but draws into the static MainFragment.albumArt;
     * SongClickListener calls it after a row is clicked.
     */
    public final void loadMainImage(int index) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open("image/" + SongRepository.imagePaths.get(index));
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            MainFragment.albumArt.setImageBitmap(bitmap);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
