/*
 * Shared string keys that label event bus messages for audio playback, permission results, list
 * refresh and dialog requests.
 */
package com.garmeRix.baselibrary.base;

public interface EventBusType {

    String audioPlay = "audioPlay";
    String audioPause = "pause";
    String audioStop = "stop";
    String audioPath = "audioPath";
    String audioDone = "MusicFinch";
    String audioTitle = "audioTitle";

    String audioPermission = "audioPermission";
    String audioPermissionSuc = "audioPermissionSuc";
    String listRefresh = "Refresh";

    String audioShowDialog = "audioShowDialog";
}
