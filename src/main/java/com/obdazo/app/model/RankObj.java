package com.obdazo.app.model;

import java.util.List;

/**
 * The /v1/ranking answer: the first three in top, the rest in list.
 */
public class RankObj {
    public List<RankEntity> top;
    public List<RankEntity> list;

    public List<RankEntity> getTop() {
        return top;
    }

    public List<RankEntity> getList() {
        return list;
    }
}
