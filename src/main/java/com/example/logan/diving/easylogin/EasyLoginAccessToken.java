/*
 * Holds the token a login returned, with the account id, email and name. Builder takes the token
 * up front, and the other fields stay null unless their setters are called. build() copies the
 * builder's current values into a new object whose fields cannot change afterwards.
 */
package com.example.logan.diving.easylogin;

/**
 * The token a social network login gave, with the account it belongs to.
 */
public class EasyLoginAccessToken {

    private final String token;
    private final String userId;
    private final String email;
    private final String userName;

    private EasyLoginAccessToken(Builder builder) {
        token = builder.token;
        userId = builder.userId;
        email = builder.email;
        userName = builder.userName;
    }

    public String getToken() {
        return token;
    }

    public static class Builder {
        private final String token;
        private String userId;
        private String email;
        private String userName;

        public Builder(String token) {
            this.token = token;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public EasyLoginAccessToken build() {
            return new EasyLoginAccessToken(this);
        }
    }
}
