// Stand-in for TakePhoto (org.devio.takephoto.model.TImage): one taken photo, with the path of the
// (cropped) original and of its compressed copy.
package org.devio.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String originalPath;
    private String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The compressed file, or null when no compression was configured. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
