/*
 * Groups a user_info block and a level_info block as static nested classes, so each can be created
 * without a JhJlBean instance; there are getters only.
 */
package com.obdazo.app.model.wallet;

public class JhJlBean {

    public UserInfo user_info;
    public LevelInfo level_info;

    public UserInfo getUser_info() {
        return user_info;
    }

    public LevelInfo getLevel_info() {
        return level_info;
    }

    public static class UserInfo {

        public String username;
        public String head_img;
        public String address;

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            // Prepends a fixed server base to the stored path with plain concatenation, so
            // "a/b.png" becomes the base plus "a/b.png" and a null head_img becomes the base plus
            // "null"; the public field keeps the bare path.
            return "http://admin.app.example:90/" + head_img;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class LevelInfo {

        public int level_id;
        public String level_name;
        public String usdt_money;
        public String sttc_money;

        public int getLevel_id() {
            return level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getUsdt_money() {
            return usdt_money;
        }

        public String getSttc_money() {
            return sttc_money;
        }
    }
}
