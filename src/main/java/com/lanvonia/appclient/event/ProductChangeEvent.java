/*
 * Immutable event carrying two product ids, both set together in the constructor.
 */
package com.lanvonia.appclient.event;

/**
 * A product was selected or unselected. addProId is the selected product; when it is 0 the event
 * is a removal of deleProId.
 */
public class ProductChangeEvent {
    /**
     * An int, so an id that is not set is 0, and 0 here is what marks the event as a removal.
     */
    private final int addProId;
    private final int deleProId;

    public ProductChangeEvent(int addProId, int deleProId) {
        this.addProId = addProId;
        this.deleProId = deleProId;
    }

    public int getAddProId() {
        return addProId;
    }

    public int getDeleProId() {
        return deleProId;
    }
}
