// Stand-in for GSYVideoManager of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here
// serves. It keeps the players that have started playing so that releaseAllVideos can stop them all.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();

    private GSYVideoManager() {
    }

    /** Called by the stand-in's player when it starts playing. */
    public static synchronized void register(StandardGSYVideoPlayer player) {
        for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
            if (ref.get() == player) {
                return;
            }
        }
        PLAYERS.add(new WeakReference<>(player));
    }

    /** Stops every player that has played and frees its media player. */
    public static synchronized void releaseAllVideos() {
        for (Iterator<WeakReference<StandardGSYVideoPlayer>> it = PLAYERS.iterator(); it.hasNext(); ) {
            StandardGSYVideoPlayer player = it.next().get();
            it.remove();
            if (player != null) {
                player.release();
            }
        }
    }
}
