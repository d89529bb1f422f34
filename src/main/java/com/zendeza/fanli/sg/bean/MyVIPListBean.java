/*
 * Holds one reply: an int code and a ResultBean with a nested P1InfoBean and six counts kept as
 * strings, plus a declared nested DataBean type with eight string fields. Every accessor only
 * stores or returns its value, and nested beans are shared by reference. Nothing parses the
 * counts, so totals or comparisons across them need the caller to convert each string first and to
 * allow for null.
 */
package com.zendeza.fanli.sg.bean;

public class MyVIPListBean {

    private int code;
    /**
     * Null until setResult runs, and code stays 0 until setCode runs, so a fresh instance reads as
     * code 0 with no result.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A single nested object rather than a list, and it stays null until setP_1_info runs, so
         * callers must check it before reading its nickname, mobile, invitation or avatar.
         */
        private P1InfoBean p_1_info;
        /**
         * Each count is a String, so "12" and "3" compare as text with "12" first. Parse them to
         * int before sorting, comparing or adding them.
         */
        private String all_num;
        private String director_num;
        private String today_num;
        private String yesterday_num;
        private String directly_num;
        private String underling_num;

        public P1InfoBean getP_1_info() {
            return p_1_info;
        }

        public void setP_1_info(P1InfoBean p_1_info) {
            this.p_1_info = p_1_info;
        }

        public String getAll_num() {
            return all_num;
        }

        public void setAll_num(String all_num) {
            this.all_num = all_num;
        }

        public String getDirector_num() {
            return director_num;
        }

        public void setDirector_num(String director_num) {
            this.director_num = director_num;
        }

        public String getToday_num() {
            return today_num;
        }

        public void setToday_num(String today_num) {
            this.today_num = today_num;
        }

        public String getYesterday_num() {
            return yesterday_num;
        }

        public void setYesterday_num(String yesterday_num) {
            this.yesterday_num = yesterday_num;
        }

        public String getDirectly_num() {
            return directly_num;
        }

        public void setDirectly_num(String directly_num) {
            this.directly_num = directly_num;
        }

        public String getUnderling_num() {
            return underling_num;
        }

        public void setUnderling_num(String underling_num) {
            this.underling_num = underling_num;
        }

        /**
         * Four strings and nothing else, and mobile and invitation are stored as given with no
         * format check.
         */
        public static class P1InfoBean {

            private String nickname;
            private String mobile;
            private String invitation;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getInvitation() {
                return invitation;
            }

            public void setInvitation(String invitation) {
                this.invitation = invitation;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Holds eight strings, all null until set. fans and momey stay text, so a caller totalling
         * momey over rows must parse each one, for example "1.5" plus "2" giving 3.5.
         */
        public static class DataBean {

            private String weixin_avatar;
            private String nickname;
            private String add_time;
            private String level_name;
            private String fans;
            /**
             * type is a free string that no constant set or enum limits, so any test against it is
             * plain string equality done by the caller.
             */
            private String type;
            private String momey;
            private String re_nickname;

            public String getWeixin_avatar() {
                return weixin_avatar;
            }

            public void setWeixin_avatar(String weixin_avatar) {
                this.weixin_avatar = weixin_avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMomey() {
                return momey;
            }

            public void setMomey(String momey) {
                this.momey = momey;
            }

            public String getRe_nickname() {
                return re_nickname;
            }

            public void setRe_nickname(String re_nickname) {
                this.re_nickname = re_nickname;
            }
        }
    }
}
