// Stand-in for the Tencent GDT SDK (com.qq.e): one item of a content feed (used as a type only).
package com.qq.e.ads.contentad;

public class ContentAdData {
    ContentAdData() {
    }
}
