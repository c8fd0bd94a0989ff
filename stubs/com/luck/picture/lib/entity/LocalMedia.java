// Stand-in for PictureSelector's LocalMedia: a picked file and, when cropped, the cropped copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private String cutPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /**
     * isCut is worked out from cutPath in this stub, while the library keeps a separate flag for
     * it.
     */
    public boolean isCut() {
        return cutPath != null;
    }
}
