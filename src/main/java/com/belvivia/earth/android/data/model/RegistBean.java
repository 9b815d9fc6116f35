package com.belvivia.earth.android.data.model;

/**
 * Result of creating an account: the credentials to log in with.
 */
public class RegistBean {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String username;
        private String password;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
