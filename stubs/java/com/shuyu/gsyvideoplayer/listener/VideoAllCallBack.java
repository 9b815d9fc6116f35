// Stand-in for the player callback type of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no
// registry here serves. The app only clears it (setVideoAllCallBack(null)), so it declares nothing.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
