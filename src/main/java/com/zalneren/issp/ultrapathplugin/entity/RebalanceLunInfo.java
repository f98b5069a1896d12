/*
 * Plain XStream-bound holder for a rebalance entry: its type, a switch identifier, an array serial
 * and a LUN serial, all as Strings with no logic.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class RebalanceLunInfo
{   
	@XStreamAlias("Type")
    private String type;
	
	/**
	 * The alias keeps the spelling SwtichID and must match the incoming element exactly; the field
	 * and its accessors use the same spelling.
	 */
	@XStreamAlias("SwtichID")
    private String swtichID;
	
	@XStreamAlias("ArraySN")
    private String arraySN;
	
	@XStreamAlias("VLUNSN")
    private String lunSN;

    public String getArraySN()
    {
        return arraySN;
    }

    public void setArraySN(String arraySN)
    {
        this.arraySN = arraySN;
    }

    public String getLunSN()
    {
        return lunSN;
    }

    public void setLunSN(String lunSN)
    {
        this.lunSN = lunSN;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getSwtichID()
    {
        return swtichID;
    }

    public void setSwtichID(String swtichID)
    {
        this.swtichID = swtichID;
    }

}
