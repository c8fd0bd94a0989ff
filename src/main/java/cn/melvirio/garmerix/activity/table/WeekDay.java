/*
 * Holds week and day strings; TableFragment shows day in its list header, and toString prints
 * both.
 */
package cn.melvirio.garmerix.activity.table;

public class WeekDay {
    public String week;
    public String day;

    @Override
    public String toString() {
        return "WeekDay{" +
                "week='" + week + '\'' +
                ", day='" + day + '\'' +
                '}';
    }
}
