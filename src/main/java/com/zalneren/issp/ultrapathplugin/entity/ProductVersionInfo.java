/*
 * Wraps the product version string bound to the ProductVer element; the getter and setter pass it
 * through with no parsing.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class ProductVersionInfo {
    @XStreamAlias("ProductVer")
    private String productVer;

    public String getProductVer() {
        return productVer;
    }

    public void setProductVer(String productVer) {
        this.productVer = productVer;
    }


}
