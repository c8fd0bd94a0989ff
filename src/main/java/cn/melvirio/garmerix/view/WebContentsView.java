/*
 * Base view callback that receives WebContents for a content screen.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.WebContents;

public interface WebContentsView extends IBaseView {

    void setWebContents(WebContents data);
}
