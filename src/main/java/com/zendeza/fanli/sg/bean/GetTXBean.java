/*
 * Holds a server reply: an int code, a message and a single nested result whose fields are all
 * strings, including the numeric-looking ones such as gold and minimum. Some getters return a
 * default instead of null. getGold and getAli_account also store "0" back into the field, while
 * getName and getContent return "" without changing the stored value.
 */
package com.zendeza.fanli.sg.bean;

public class GetTXBean {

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

    /**
     * Values arrive as strings, so callers must parse numbers such as gold or minimum themselves,
     * and the flag-like is_ fields have no default.
     */
    public static class ResultBean {

        private String gold;
        private String is_ali;
        private String is_tixian;
        private String content;
        private String is_gold_money;
        private String is_not_gold_money;
        private String ali_account;
        private String name;
        private String phone;
        private String tixian_shouxufei;
        private String tixian_content;
        private String minimum;
        public String getMinimum() {
            return minimum;
        }

        public void setMinimum(String minimum) {
            this.minimum = minimum;
        }
        public String getTixian_shouxufei() {
            return tixian_shouxufei;
        }

        public void setTixian_shouxufei(String tixian_shouxufei) {
            this.tixian_shouxufei = tixian_shouxufei;
        }

        public String getTixian_content() {
            return tixian_content;
        }

        public void setTixian_content(String tixian_content) {
            this.tixian_content = tixian_content;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAli_account() {
            // On null, "0" is written into the field itself, so after this call even a direct read
            // or a later serialisation sees "0" rather than null.
            if (ali_account == null) { ali_account = "0";}
            return ali_account;
        }

        public void setAli_account(String ali_account) {
            this.ali_account = ali_account;
        }

        public String getName() {
            // Returns "" when name is null but leaves the field null.
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGold() {
            // Behaves like getAli_account: a null gold is replaced by "0" in the field before it
            // is returned.
            if (gold == null) { gold = "0";}
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getIs_ali() {
            // Plain getter: returns null when the reply had no value, unlike the defaulting
            // getters above.
            return is_ali;
        }

        public void setIs_ali(String is_ali) {
            this.is_ali = is_ali;
        }

        public String getIs_tixian() {
            return is_tixian;

        }

        public void setIs_tixian(String is_tixian) {
            this.is_tixian = is_tixian;
        }

        public String getContent() {
            // Returns "" for a null content without storing it.
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_gold_money() {
            return is_gold_money;
        }

        public void setIs_gold_money(String is_gold_money) {
            this.is_gold_money = is_gold_money;
        }

        public String getIs_not_gold_money() {
            return is_not_gold_money;
        }

        public void setIs_not_gold_money(String is_not_gold_money) {
            this.is_not_gold_money = is_not_gold_money;
        }
    }
}
