package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), which is not served
 * here. Only the two static calls the app makes before playback. There are no native libraries
 * behind this stand-in (IjkVideoView plays in Java), so loading records only that it was asked
 * for, once, and profiling records the library named.
 */
public final class IjkMediaPlayer {

    /**
     * Loads a native library by name; a null loader means the system's own loading.
     */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static boolean librariesLoaded;
    private static String profiledLibrary;

    private IjkMediaPlayer() {
    }

    public static synchronized void loadLibrariesOnce(LibLoader libLoader) {
        librariesLoaded = true;
    }

    public static synchronized void native_profileBegin(String libName) {
        profiledLibrary = libName;
    }
}
