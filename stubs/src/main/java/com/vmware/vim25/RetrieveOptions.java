/*
 * Stand-in for the vSphere Web Services SDK's RetrieveOptions (no registry here serves the SDK): options of a property retrieval.
 */
package com.vmware.vim25;

/**
 * Has no maxObjects, unlike the SDK's class.
 */
public class RetrieveOptions {
}
