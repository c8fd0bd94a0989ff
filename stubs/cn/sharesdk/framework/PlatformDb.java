// Stand-in for ShareSDK's PlatformDb: the signed-in user's data, empty as nobody can sign in here.
package cn.sharesdk.framework;

public class PlatformDb {

    /**
     * Every getter is empty here; ShareSDK returns data stored at sign-in.
     */
    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserGender() {
        return "";
    }
}
