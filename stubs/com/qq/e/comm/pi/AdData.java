// Stand-in for the Tencent GDT SDK (com.qq.e): the data bound to an express ad view.
package com.qq.e.comm.pi;

public interface AdData {
    /** 1 image, 2 video. */
    int getAdPatternType();
}
