/*
 * Event carrying a target category id. Its field is not final, but nothing here changes it after
 * construction.
 */
package com.lanvonia.appclient.event;

/**
 * Asks the category product list to switch to another category and reload.
 */
public class UpdateProductEvent {
    private int prodCatgoryId;

    public UpdateProductEvent(int prodCatgoryId) {
        this.prodCatgoryId = prodCatgoryId;
    }

    public int getProdCatgoryId() {
        return prodCatgoryId;
    }
}
