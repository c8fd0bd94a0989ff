/*
 * Pairs an int cover with an intro and a line flag. The constructor's third argument, named
 * isHeightLine, is stored in isSignLine.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class UserCenter implements Serializable {

    public int cover;
    public String intro;
    public boolean isSignLine; //是否签约底线 (自定义)

    public UserCenter(int cover, String intro, boolean isHeightLine) {
        this.cover = cover;
        this.intro = intro;
        this.isSignLine = isHeightLine;
    }
}
