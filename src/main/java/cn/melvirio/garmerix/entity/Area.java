package cn.melvirio.garmerix.entity;

/**
 * One province, city or district: name, code and the code of its parent.
 */
public class Area {

    private String name;
    private String areaCode;
    private String areaParentCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaParentCode(String areaParentCode) {
        this.areaParentCode = areaParentCode;
    }
}
