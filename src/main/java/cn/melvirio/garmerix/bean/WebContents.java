/*
 * Groups the help and user agreement texts with Title, AddTime, Id, Contents and CoverImgUrl
 * strings.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class WebContents implements Serializable {

    public String helpAgreement;
    public String Title;
    public String AddTime;
    public String Id;
    public String userAgreement;
    public String Contents;
    public String CoverImgUrl;
}
