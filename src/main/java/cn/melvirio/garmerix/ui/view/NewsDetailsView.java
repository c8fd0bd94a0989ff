/*
 * Detail view contract: adds the call that receives the loaded item to the collect view's methods.
 */
package cn.melvirio.garmerix.ui.view;

import cn.melvirio.garmerix.bean.NewsDetails;
import cn.melvirio.garmerix.view.CollectView;

/**
 * The old news detail screen's view (the name cn.melvirio.garmerix.view.NewsDetailsView is the Rx screens').
 */
public interface NewsDetailsView extends CollectView {

    /**
     * Called with the first item the detail request returns.
     */
    void setNewsDetails(NewsDetails data);

}
