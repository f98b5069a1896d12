/*
 * Describes one storage array as XStream reads it from an XML element. It keeps the array id,
 * serial number, alias, vendor, product, interface and visibility as strings, with no checks or
 * conversion in any accessor.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class ArrayInfo {

    @XStreamAlias("ArrayId")
    private String arrayId;

    @XStreamAlias("ArraySN")
    private String arraySN;

    @XStreamAlias("ArrayAlias")
    private String arrayAlias;

    @XStreamAlias("VendorId")
    private String vendorId;

    @XStreamAlias("ProductId")
    private String productId;

    @XStreamAlias("ArrayInterface")
    private String arrayInterface;

    /**
     * Kept as the raw string from the IsVis element, so callers must compare the text themselves
     * rather than read a boolean.
     */
    @XStreamAlias("IsVis")
    private String isVis;

    public String getIsVis() {
        return isVis;
    }

    public void setIsVis(String isVis) {
        this.isVis = isVis;
    }

    public String getArrayInterface() {
        return arrayInterface;
    }

    public void setArrayInterface(String arrayInterface) {
        this.arrayInterface = arrayInterface;
    }

    public String getArrayId() {
        return arrayId;
    }

    public void setArrayId(String arrayId) {
        this.arrayId = arrayId;
    }

    public String getArraySN() {
        return arraySN;
    }

    public void setArraySN(String arraySN) {
        this.arraySN = arraySN;
    }

    public String getArrayAlias() {
        return arrayAlias;
    }

    public void setArrayAlias(String arrayAlias) {
        this.arrayAlias = arrayAlias;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
