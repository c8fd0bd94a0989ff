package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * Contact and branding data for the about screen; systemLogo is a relative upload path.
 */
public class AboutUsData implements Serializable {

    /**
     * systemLogo : /upload/20180109/bd8da8eb5b26482db3110958ba1dfe76.png
     * copyRight :
     * wxGzh :
     * email :
     * tel :
     */

    public String systemLogo;
    public String copyRight;
    public String wxGzh;
    public String email;
    public String tel;
}
