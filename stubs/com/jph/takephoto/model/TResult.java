// Stand-in for the TakePhoto library's TResult: the answer of a pick (not the real library).
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
