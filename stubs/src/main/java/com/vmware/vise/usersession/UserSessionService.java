/*
 * Stand-in for the vSphere Client SDK's user session service, which the vSphere Client hands to a
 * plug-in: the session of the signed-in user.
 */
package com.vmware.vise.usersession;

public interface UserSessionService {
    UserSession getUserSession();
}
