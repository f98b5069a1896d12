/*
 * Stand-in for the vSphere Client SDK's user session: who is signed in.
 */
package com.vmware.vise.usersession;

public class UserSession {
    public String userName;
}
