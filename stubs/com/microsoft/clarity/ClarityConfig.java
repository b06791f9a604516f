// Stand-in for Microsoft Clarity's ClarityConfig (see Clarity.java): the project id.
package com.microsoft.clarity;

public final class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
