package cn.melvirio.garmerix.second.video3;

/**
 * Activity与Fragment生命周期回调接口
 */
public interface FragmentLifecycle {

    //回到前台
    void onFragmentResume();

    //切到后台
    void onFragmentPause();

    //activity resume
    void onActivityResume();

    //activity pause
    void onActivityPause();

    //activity destroy
    void onActivityDestroy();

    /**
     * Fired when the back key is pressed while this fragment is showing.
     */
    void onBackPressed();

}
