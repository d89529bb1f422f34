/*
 * Holds a code and a single ResultBean of five strings: avatar, name, level_name, people and
 * upper. Nothing is parsed or validated, so any numeric use of people or upper needs parsing by
 * the caller.
 */
package com.zendeza.fanli.sg.bean;

public class MarketBean {

    private int code;
    /**
     * Stays null until setResult runs, and the int code beside it defaults to 0, so a fresh
     * instance looks like a reply with code 0 and no body.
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

        private String avatar;
        private String name;
        private String level_name;
        private String people;
        private String upper;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getUpper() {
            return upper;
        }

        public void setUpper(String upper) {
            this.upper = upper;
        }
    }
}
