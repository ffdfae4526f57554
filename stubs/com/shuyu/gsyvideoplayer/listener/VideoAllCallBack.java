// Stand-in for the GSYVideoPlayer callback interface (nothing calls it here).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {}
