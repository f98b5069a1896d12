/*
 * A thread that drains an input stream line by line, gathering trimmed lines into a string and,
 * when an output stream was given, echoing the untrimmed lines to it. The caller starts the thread
 * and should join it before calling getResultInfo, because run is the only writer of resultInfo
 * and the field has no synchronization.
 */
package com.zalneren.issp.ultrapathplugin.util;

import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * 由它直接返回命令执行的信息结果<br/>
 * 
 */
public class StreamGobblerWithResult extends Thread {
    /**
     * 日志实例
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(StreamGobblerWithResult.class);

    /**
     * Starts empty so an empty stream, or one that fails at once, yields "" rather than null.
     */
    private String resultInfo = "";

    private OutputStream os;

    private InputStream is;

    /**
     * 构造StreamGobbler
     * 
     * @param is --输入流
     * 
     */
    public StreamGobblerWithResult(InputStream is) {
        this(is, null);
    }

    /**
     * 构造StreamGobbler
     * 
     * @param is --输入流
     * @param redirect --输出流
     */
    public StreamGobblerWithResult(InputStream is, OutputStream redirect) {
        this.os = redirect;
        this.is = is;
    }

    /**
     * 方法功能：读取指定输入流的结果，打印到输出流（如有）并保存成字符返回
     *
     * @see java.lang.Thread#run()
     */
    public void run() {
        try {
            PrintWriter pwr = null;
            if (this.os != null) {
                pwr = new PrintWriter(this.os);
            }
            // Decoding is fixed to UTF-8 whatever the platform charset is.
            InputStreamReader isr = new InputStreamReader(this.is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                // 拼装每行结果
                resultInfo += line.trim() + "\n";
                if (pwr != null) {
                    pwr.println(line);
                }
            }
            if (pwr != null) {
                // PrintWriter buffers, so without this flush the echoed lines could stay
                // unwritten; neither stream is closed here, leaving that to their owner.
                pwr.flush();
            }
        } catch (IOException ioe) {

            // Lines read before the failure stay in resultInfo, so the result may be partial.
            LOGGER.error("IOException occured while PING.----Method:run()");
        }
    }

    /**
     * @return the resultInfo
     */
    public String getResultInfo() {
        return resultInfo;
    }

    /**
     * @param resultInfo the resultInfo to set
     */
    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

}
