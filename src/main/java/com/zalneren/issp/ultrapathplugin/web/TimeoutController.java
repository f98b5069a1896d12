/*
 * Handles any request under /timeout by writing an info log line and answering with a client
 * redirect to the timeout page among the plugin's resources. The handler reads nothing from the
 * request, writes nothing to the response itself, and keeps no state; the message source is only
 * stored and handed back through its accessors.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Session超时类
 */
@Controller
@RequestMapping(value = "/timeout")
public class TimeoutController
{
    /**
     * One logger for the class, created once when the class loads and shared by every instance.
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(TimeoutController.class);

    private MessageSource messageSource;

    public MessageSource getMessageSource()
    {
        return messageSource;
    }

    public void setMessageSource(MessageSource messageSource)
    {
        this.messageSource = messageSource;
    }

    @RequestMapping
    public ModelAndView toWelcom(HttpServletRequest request, HttpServletResponse response)
    {
        LOGGER.info("Session timeout----Method:toWelcom");
        // A RedirectView makes the browser fetch the page with a new request instead of rendering
        // a view here, and this absolute path is used as given.
        ModelAndView mv = new ModelAndView(
                new RedirectView("/vsphere-client/ultrapathplugin/resources/timeout.jsp"));
        return mv;
    }
}
