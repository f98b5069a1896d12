/*
 * Handles any request under /userValidFailed by logging a warning that user authentication failed
 * and redirecting the client to the userValidFailed page among the plugin's resources. The handler
 * ignores its request and response arguments, and the message source field is only set and
 * returned by its accessors.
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
 * 用户登录验证失败类
 */
@Controller
@RequestMapping(value = "/userValidFailed")
public class UserValidFailedController
{
    /**
     * Static logger created once for this class and shared by all instances.
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(UserValidFailedController.class);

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
        LOGGER.warn("User information authentication failed.----Method:toWelcom");
        // Returns a redirect rather than a view name, so the browser requests the page itself at
        // this absolute path.
        ModelAndView mv = new ModelAndView(
                new RedirectView("/vsphere-client/ultrapathplugin/resources/userValidFailed.jsp"));
        return mv;
    }
}
