package com.brabevel.flyshear.Bean;

import com.brabevel.flyshear.Fragment.PastEnum;

/**
 * EventBus event asking the list of the given kind to reload.
 */
public class FreshBean {
    private PastEnum pastEnum;

    public FreshBean(PastEnum pastEnum) {
        this.pastEnum = pastEnum;
    }

    public PastEnum getPastEnum() {
        return pastEnum;
    }
}
