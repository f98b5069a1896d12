/*
 * Maps /login/vanlidateImage to a client redirect to the verification JSP, first setting
 * X-FRAME-OPTIONS to DENY so that browsers refuse to show the response inside any frame.
 */
package com.zalneren.issp.ultrapathplugin.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Login Authentication url processing class
 */
@Controller
@RequestMapping("/login")

public class LoginController {
    private MessageSource messageSource;

    public MessageSource getMessageSource() {
        return messageSource;
    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    /**
     * Login verification page
     */
    @RequestMapping("vanlidateImage")
    public ModelAndView toVanlidateImage(HttpServletRequest request, HttpServletResponse response) {
        // Set before the redirect is returned, so the header is part of this response.
        response.addHeader("X-FRAME-OPTIONS", "DENY");
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/vanlidateCode.jsp"));
    }
}
