// Stand-in for TakePhoto's TImage: one image handed back.
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The file to use: the cropped image, compressed when compression is on. */
    public String getCompressPath() {
        return compressPath;
    }
}
