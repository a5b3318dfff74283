// Stand-in for the Tencent GDT SDK (com.qq.e): the size asked of an express ad (dp; -1 full width, -2 auto height).
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
