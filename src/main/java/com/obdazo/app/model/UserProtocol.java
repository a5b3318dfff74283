package com.obdazo.app.model;

/**
 * The /v1/agreement answer: the user agreement and the privacy policy.
 */
public class UserProtocol {
    public Protocol user;
    public Protocol privacy;

    public Protocol getUser() {
        return user;
    }

    public Protocol getPrivacy() {
        return privacy;
    }

    public static class Protocol {
        public String title;
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
