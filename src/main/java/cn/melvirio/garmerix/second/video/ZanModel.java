/*
 * Holds two string ids and an int type, read and written through plain getters and setters with no
 * checks.
 */
package cn.melvirio.garmerix.second.video;

public class ZanModel {

    private String bdzId;
    private int type;
    private String dzrId;

    public String getBdzId() {
        return bdzId;
    }

    public void setBdzId(String bdzId) {
        this.bdzId = bdzId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDzrId() {
        return dzrId;
    }

    public void setDzrId(String dzrId) {
        this.dzrId = dzrId;
    }
}
