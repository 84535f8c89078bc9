// Stand-in for Xsolla Login's configuration: the login project id.
package com.xsolla.android.login;

public class LoginConfig {
    private final String _projectId;

    private LoginConfig(String projectId) {
        _projectId = projectId;
    }

    String getProjectId() {
        return _projectId;
    }

    public static class JwtBuilder {
        private String _projectId;

        public JwtBuilder setProjectId(String projectId) {
            _projectId = projectId;
            return this;
        }

        public LoginConfig build() {
            return new LoginConfig(_projectId);
        }
    }
}
