package com.rendatra.adpoymer.model;

public enum EventType {
    ar,
    im,
    ck,
    st,
    end,
    fl;
}
