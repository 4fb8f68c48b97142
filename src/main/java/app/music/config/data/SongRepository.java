/*
 * The lists are static, so every screen shares them for the life of the process. A relaunch in
 * MainActivityTest expects exactly three artists, so a reload must not append to old entries.
 */
package app.music.config.data;

import java.util.ArrayList;

/**
 * The song list read from assets/SongList.json. The lists are static and aligned: one index is
 * one song in each of them.
 */
public class SongRepository {
    public static ArrayList<String> songNames = new ArrayList<>();
    /** Asset names under song/, without ".mp3". */
    public static ArrayList<String> songPaths = new ArrayList<>();
    /** Asset names under image/. */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static ArrayList<String> artists = new ArrayList<>();
}
