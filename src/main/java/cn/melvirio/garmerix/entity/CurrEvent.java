/*
 * Plain public holder for a type, an id and one video's progress, total watch duration and current
 * watch time.
 */
package cn.melvirio.garmerix.entity;

public class CurrEvent {

    public int type;

    public String id;

    /**
     * 同一视频 进度
     */
    public int progress;


    /**
     * 同一视频 观看时长
     */
    public long duration;

    /**
     * 同一视频 当前 观看时长
     */
    public int consume;


    /**
     * consume is left out of this string, so logs show progress and duration but not the current
     * watch time.
     */
    @Override
    public String toString() {
        return "CurrEvent{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", progress=" + progress +
                ", duration=" + duration +
                '}';
    }

}
