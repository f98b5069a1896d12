/*
 * A checked exception whose only state is a return code, kept as a string whichever constructor
 * builds it.
 */
package com.zalneren.issp.ultrapathplugin.exception;

/**
 * 异常基类<br/>
 * 
 */
public class BaseException extends Exception
{
    private static final int TEN = 10;

    private static final long serialVersionUID = 7212694998777829393L;

    private String retCode;

    public BaseException(int hesRetCode)
    {
        // Radix ten gives plain decimal text, so -5 becomes "-5".
        retCode = Integer.toString(hesRetCode, TEN);
    }

    public BaseException(String retCode)
    {
        this.retCode = retCode;
    }

    /**
     * @return the retCode
     */
    public String getRetCode()
    {
        return retCode;
    }
}
