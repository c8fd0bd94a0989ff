/*
 * Groups user profile fields (identity, contact, department, group, image and region ids) as plain
 * public strings. Unlike the other entities here, it does not extend BaseEvent.
 */
package cn.melvirio.garmerix.entity;

public class UpdataUserInfo {
    public String userID;
    public String competitionId;
    public String name;
    public String mobile;
    public String department;
    public String group;
    public String imageUrl;
    public String provinceId;
    public String cityId;
    public String areaId;
    // 团队
    public String team;

    @Override
    public String toString() {
        // Leaves out team, so logged output shows every field except the team.
        return "UpdataUserInfo{" +
                "userID='" + userID + '\'' +
                ", competitionId='" + competitionId + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", department='" + department + '\'' +
                ", group='" + group + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", areaId='" + areaId + '\'' +
                '}';
    }
}
