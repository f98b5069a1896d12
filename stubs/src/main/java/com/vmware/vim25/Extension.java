/*
 * Stand-in for the vSphere Web Services SDK's Extension (no registry here serves the SDK): an extension registered with vCenter.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only key, company, version, description and client, unlike the SDK class, which carries
 * more, such as server entries.
 */
public class Extension {
    private String key;
    private String company;
    private String version;
    private Description description;
    private final List<ExtensionClientInfo> client = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public List<ExtensionClientInfo> getClient() {
        return client;
    }
}
