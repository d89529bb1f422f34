/*
 * Holds a coded reply with a msg and one user record in result: id, token, level, phone,
 * ali_account, name, nick_name and avatar, all Strings. The outer fields describe the reply and
 * the nested ResultBean the user. Each field is null, or 0 for code, until its setter runs, and no
 * value is checked on the way in.
 */
package com.zendeza.fanli.sg.bean;

public class UserInfoBean {

    /**
     * A primitive int, so a reply that never set it reads as 0, not as a missing value.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String id;
        private String token;
        /**
         * level is a String, so treating it as a rank needs a parse or a string match.
         */
        private String level;
        private String phone;
        private String ali_account;
        private String name;
        /**
         * nick_name is its own field beside name; the two are set and read independently.
         */
        private String nick_name;
        private String avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAli_account() {
            return ali_account;
        }

        public void setAli_account(String ali_account) {
            this.ali_account = ali_account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
