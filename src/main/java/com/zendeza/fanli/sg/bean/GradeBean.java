/*
 * Holds one grade response: a status code, a message and a ResultBean that carries a background
 * image and a list of LevelMsgBean entries, one per level. Accessors are plain field reads and
 * writes with no checks or copies. Only LevelMsgBean is Serializable, so a single level entry can
 * be serialized on its own while the wrapper and ResultBean cannot.
 */
package com.zendeza.fanli.sg.bean;

import java.io.Serializable;
import java.util.List;

public class GradeBean {

    /**
     * Primitive int, so it reads 0 until set.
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

        private String background_img;
        /**
         * Entries keep the order they were set in; nothing here sorts by level_id, so any order
         * the display relies on comes from the list as given.
         */
        private List<LevelMsgBean> level_msg;

        public String getBackground_img() {
            return background_img;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public List<LevelMsgBean> getLevel_msg() {
            return level_msg;
        }

        public void setLevel_msg(List<LevelMsgBean> level_msg) {
            this.level_msg = level_msg;
        }

        /**
         * Holds only String fields, so serializing an entry needs nothing else to be Serializable.
         */
        public static class LevelMsgBean implements Serializable {

            /**
             * A string, so ordering levels numerically needs parsing: as text "10" sorts before
             * "2".
             */
            private String level_id;
            private String level_name;
            private String level_image;
            /**
             * Shares its name with the outer list field, but here it is one string on each entry,
             * while the outer level_msg is the list of entries.
             */
            private String level_msg;
            /**
             * up_money, fans and have_people are strings and must be parsed before any threshold
             * comparison.
             */
            private String up_money;
            private String fans;
            private String have_people;

            public String getLevel_id() {
                return level_id;
            }

            public void setLevel_id(String level_id) {
                this.level_id = level_id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getLevel_image() {
                return level_image;
            }

            public void setLevel_image(String level_image) {
                this.level_image = level_image;
            }

            public String getLevel_msg() {
                return level_msg;
            }

            public void setLevel_msg(String level_msg) {
                this.level_msg = level_msg;
            }

            public String getUp_money() {
                return up_money;
            }

            public void setUp_money(String up_money) {
                this.up_money = up_money;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public String getHave_people() {
                return have_people;
            }

            public void setHave_people(String have_people) {
                this.have_people = have_people;
            }
        }
    }
}
