/*
 * Spring MVC controller at /blank that answers requests with a redirect to a fixed blank JSP path.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.CommMgmtBiz;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

/**
 * 用于解决jsp无法输出直接访问
 */
@Controller
@RequestMapping("/blank")
public class BlankController {

    /**
     * Represents the MessageSource for i18n.
     */
    private MessageSource messageSource;
    private CommMgmtBiz commMgmtBiz;
    public MessageSource getMessageSource() {
        return messageSource;
    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    public CommMgmtBiz getCommMgmtBiz()
    {
        return commMgmtBiz;
    }

    public void setCommMgmtBiz(CommMgmtBiz commMgmtBiz)
    {
        this.commMgmtBiz = commMgmtBiz;
    }

    /**
     * No path or method is given, so this handles every HTTP method sent to /blank itself.
     */
    @RequestMapping
    public ModelAndView toWelcom(HttpServletRequest request, HttpServletResponse response) {
        // With RedirectView's defaults the path is taken from the server root, not the web
        // application's context, so the browser is sent to exactly this path.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/blank.jsp"));
    }
}
