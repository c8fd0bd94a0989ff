// Stand-in for MobLink's Scene: the parameters of a restored link.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    private final HashMap<String, Object> params = new HashMap<>();

    public HashMap<String, Object> getParams() {
        return params;
    }
}
