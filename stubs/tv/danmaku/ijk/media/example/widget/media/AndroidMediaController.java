package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;

/**
 * Stand-in for ijkplayer's AndroidMediaController (tv.danmaku.ijk.media.example.widget.media),
 * which is not served here. The app creates one and never attaches it to a player, so it keeps
 * only what it was made with: its context and whether it offers fast-forward.
 */
public class AndroidMediaController {
    private final Context context;
    private final boolean useFastForward;

    public AndroidMediaController(Context context, boolean useFastForward) {
        this.context = context;
        this.useFastForward = useFastForward;
    }
}
