/*
 * Holds the string keys that name configuration entries, such as the API host, application
 * context, readiness flag and handler. Each is a compile-time constant, so code that uses one gets
 * its value copied in when compiled.
 */
package cn.melvirio.garmerix.webComments.config;

/**
 * description  参数配置
 */

public interface ConfigKeys {
    String API_HOST = "apiHost";                        // 接口地址
    String APPLICATION_CONTEXT = "appContext";          // 上下文
    String CONFIG_READY = "configReady";                // 初始化参数配置
    String ACTIVITY = "activity";
    String WE_CHAT_APP_ID = "weChatAppId";
    String WE_CHAT_APP_SECRET = "weChatAppSecret";
    String MAP_KEY = "mapKey";                          // 高德地图mapKey
    String JAVASCRIPT_INTERFACE = "javaScriptInterface";
    String HANDLER = "handler";
}
