/*
 * Maps three paths under /pluginmgmt to client redirects to matching JSP pages: the success-close
 * page, plugin registration and plugin unregistration. Each handler sets X-FRAME-OPTIONS to DENY
 * before returning, so browsers refuse to render the response inside a frame. The message source
 * and the plugin management service fields are filled only through their setters.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.PluginMgmtBiz;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

/**
 * plugin management servlet；
 */
@Controller
@RequestMapping("/pluginmgmt")
public class PluginMgmtController {

    private MessageSource messageSource;
    private PluginMgmtBiz pluginMgmtBiz;

    /**
     * Login verification success callback closing window url
     */
    @RequestMapping("successClose")
    public ModelAndView successClose(HttpServletRequest request, HttpServletResponse response) {
        // None of these mappings names an HTTP method, so any method reaches them.
        response.addHeader("X-FRAME-OPTIONS", "DENY");
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/successClose.jsp"));
    }

    /**
     * Plugin registration url
     */
    @RequestMapping("regplugin")
    public ModelAndView toRegPluginMgmt(HttpServletRequest request, HttpServletResponse response) {
        response.addHeader("X-FRAME-OPTIONS", "DENY");
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/regPlugin.jsp"));
    }

    /**
     * Plugin unregistration url
     */
    @RequestMapping("unregplugin")
    public ModelAndView toUnRegPluginMgmt(HttpServletRequest request, HttpServletResponse response) {
        response.addHeader("X-FRAME-OPTIONS", "DENY");
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/unRegPlugin.jsp"));
    }

    public PluginMgmtBiz getPluginMgmtBiz() {
        return pluginMgmtBiz;
    }

    /**
     * The field stays null until this setter runs; no constructor sets it.
     */
    public void setPluginMgmtBiz(PluginMgmtBiz pluginMgmtBiz) {
        this.pluginMgmtBiz = pluginMgmtBiz;
    }

    public MessageSource getMessageSource() {
        return messageSource;
    }

    /**
     * Same setter injection as setPluginMgmtBiz; the field is null until it is called.
     */
    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }
}
