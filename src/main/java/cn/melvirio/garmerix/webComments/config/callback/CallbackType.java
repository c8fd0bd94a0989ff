/*
 * Lists the string names of the global callback types: one for sign tags and four for IM message
 * kinds.
 */
package cn.melvirio.garmerix.webComments.config.callback;

/**
 * description 全局回调类型
 */
public interface CallbackType {
    String SIGN_TAG = "signTag";
    String IM_TEXT_MESSAGE = "imTextMessage";
    String IM_VOICE_MESSAGE = "imVoiceMessage";
    String IM_IMAGE_MESSAGE = "imImageMessage";
    String IM_LOCATION_MESSAGE = "imLocationMessage";
}
