/*
 * Answers any request under /vlunmanager with a redirect to the vlunManager page among the
 * plugin's resources. An echo service is fixed at construction, while the array and communication
 * business objects and the message source are set afterwards through setters. The one handler
 * shown reads none of these fields and does not touch the request or response.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.ArrayMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.CommMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.EchoService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

@Controller
@RequestMapping(value = "/vlunmanager")
public class VlunManagerController
{
    /**
     * Final, so it is fixed by whichever constructor runs: the autowired one stores the bean named
     * echoService, and the no-argument one stores null.
     */
    private final EchoService echoService;

    /**
     * Spring builds the controller through this constructor; the qualifier picks the EchoService
     * bean by its name when more than one could match.
     */
    @Autowired
    public VlunManagerController(@Qualifier("echoService") EchoService echoService)
    {
        this.echoService = echoService;
    }

    /**
     * Leaves echoService null, so an instance built this way has no echo service to call.
     */
    public VlunManagerController()
    {
        this.echoService = null;
    }

    /**
     * Null until the setter is called; nothing in the constructors sets it, nor the two business
     * fields below.
     */
    private MessageSource messageSource;
    
    private ArrayMgmtBiz arrayMgmtBiz;
    
    private CommMgmtBiz commMgmtBiz;
    
    public CommMgmtBiz getCommMgmtBiz()
    {
        return commMgmtBiz;
    }

    public void setCommMgmtBiz(CommMgmtBiz commMgmtBiz)
    {
        this.commMgmtBiz = commMgmtBiz;
    }

    public MessageSource getMessageSource()
    {
        return messageSource;
    }

    public void setMessageSource(MessageSource messageSource)
    {
        this.messageSource = messageSource;
    }

    public ArrayMgmtBiz getArrayMgmtBiz()
    {
        return arrayMgmtBiz;
    }

    public void setArrayMgmtBiz(ArrayMgmtBiz arrayMgmtBiz)
    {
        this.arrayMgmtBiz = arrayMgmtBiz;
    }

    @RequestMapping
    public ModelAndView toArrayManager(HttpServletRequest request, HttpServletResponse response)
    {
        // The client is sent a redirect to this absolute page path rather than a rendered view.
        ModelAndView mv = new ModelAndView(
                new RedirectView("/vsphere-client/ultrapathplugin/resources/vlunManager.jsp"));
        return mv;
    }
}
