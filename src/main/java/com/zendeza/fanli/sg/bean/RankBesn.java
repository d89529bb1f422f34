/*
 * Holds a ranking reply: code, msg and a ResultBean with a time string, a self row and a data
 * list, both built from the same DataBean type. No field stores a rank number, and nothing ties
 * self to a matching entry in data. Accessors store and return values unchanged.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class RankBesn {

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

        /**
         * time is free text that no method parses or checks.
         */
        private String time;
        // the user's own row, shaped like the list rows
        private DataBean self;
        /**
         * Entries keep whatever order setData received, and the bean never sorts them by money.
         * Sorting money as text would put "9" after "10".
         */
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public DataBean getSelf() {
            return self;
        }

        public void setSelf(DataBean self) {
            this.self = self;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String avatar;
            private String nickname;
            private String level_name;
            /**
             * Held as text and null until set, so parse it before comparing rows numerically.
             */
            private String money;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
