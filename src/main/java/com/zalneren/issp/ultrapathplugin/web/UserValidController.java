/*
 * Handles any request under /userValid by logging a warning about failed user authentication and
 * redirecting the client to the user-valid page among the plugin's resources. The request and
 * response parameters are not read, and the message source in the field is only stored and read
 * back through its getter and setter.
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
 * Session失败类
 */
@Controller
@RequestMapping(value = "/userValid")
public class UserValidController
{
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(UserValidController.class);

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
        // The user ID in the warning comes from this local variable, not from the request or
        // session.
        String username = "";
        LOGGER.warn(
                "UserID: " + username + ",user information authentication failed.----Method:toWelcom");
        // Spring turns a RedirectView into a client redirect, so the browser loads the page with a
        // fresh request rather than receiving rendered content.
        ModelAndView mv = new ModelAndView(
                new RedirectView("/vsphere-client/ultrapathplugin/resources/userValid.jsp"));
        return mv;
    }
}
