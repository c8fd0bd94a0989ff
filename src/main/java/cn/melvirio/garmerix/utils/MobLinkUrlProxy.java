/*
 * Keeps one process-wide set of link scene fields behind synchronized accessors so threads see a
 * consistent set; setClearData empties them once the scene has been used.
 */
package cn.melvirio.garmerix.utils;

/**
 * Holds the scene a link opened the app with (content type, id, module, title) until the main
 * screen has opened it.
 */
public class MobLinkUrlProxy {

    /**
     * Created eagerly when the class loads, and the private constructor means this is the only
     * instance.
     */
    private static final MobLinkUrlProxy INSTANCE = new MobLinkUrlProxy();

    private String id, module, title, type;

    private MobLinkUrlProxy() {
    }

    public static MobLinkUrlProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Clearing all four fields makes a later getId or getType return null, so the same scene is
     * not opened twice.
     */
    public synchronized void setClearData() {
        id = null;
        module = null;
        title = null;
        type = null;
    }

    public synchronized String getId() {
        return id;
    }

    public synchronized void setId(String id) {
        this.id = id;
    }

    public synchronized void setModule(String module) {
        this.module = module;
    }

    public synchronized void setTitle(String title) {
        this.title = title;
    }

    public synchronized String getType() {
        return type;
    }

    public synchronized void setType(String type) {
        this.type = type;
    }
}
