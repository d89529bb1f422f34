/*
 * Holds a coded reply with a msg and one user profile: identity fields, gold and money amounts,
 * WeChat details and a list of slides. Every profile value is a String, so numbers such as gold
 * must be parsed before use. The outer code and msg describe the reply and the nested ResultBean
 * the profile. Each SlideBean in slide pairs a banner with a url and a slide_name. Fields are
 * null, or 0 for code, until their setters run.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class UserMessageBean {

    /**
     * A primitive int, so it reads 0 until setCode runs; code and msg sit beside result, not
     * inside it.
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
        /**
         * nickname and nick_name are two separate fields. Setting one leaves the other as it was,
         * so a reader must pick which one to read.
         */
        private String nickname;
        private String nick_name;
        private String avatar;
        private String mobile;
        private String level;
        private String grade_name;
        private String invitation;
        private String relation_id;
        /**
         * gold and gold_money are both Strings with no tie kept between them. Any sum or
         * comparison needs both parsed first, and Float.parseFloat throws on a null or blank
         * value.
         */
        private String gold;
        private String gold_money;
        /**
         * recharge_money is a String too, set and read apart from gold_money.
         */
        private String recharge_money;
        private String weixin_user;
        private String weixin_erweima;
        /**
         * unionid has the same key name as WxUserInfo.unionid; nothing in this class links the
         * two.
         */
        private String unionid;
        /**
         * Null until setSlide runs. A reader should check it before looping, since an empty list
         * and a missing one differ here.
         */
        private List<SlideBean> slide;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public String getInvitation() {
            return invitation;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getGold_money() {
            return gold_money;
        }

        public void setGold_money(String gold_money) {
            this.gold_money = gold_money;
        }

        public String getRecharge_money() {
            return recharge_money;
        }

        public void setRecharge_money(String recharge_money) {
            this.recharge_money = recharge_money;
        }

        public String getWeixin_user() {
            return weixin_user;
        }

        public void setWeixin_user(String weixin_user) {
            this.weixin_user = weixin_user;
        }

        public String getWeixin_erweima() {
            return weixin_erweima;
        }

        public void setWeixin_erweima(String weixin_erweima) {
            this.weixin_erweima = weixin_erweima;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public List<SlideBean> getSlide() {
            return slide;
        }

        public void setSlide(List<SlideBean> slide) {
            this.slide = slide;
        }

        /**
         * One slide entry: banner, url and slide_name as Strings, with no check that url is well
         * formed.
         */
        public static class SlideBean {

            private String banner;
            private String url;
            private String slide_name;

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSlide_name() {
                return slide_name;
            }

            public void setSlide_name(String slide_name) {
                this.slide_name = slide_name;
            }
        }
    }
}
