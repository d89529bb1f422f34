/*
 * Holds a reply with an int code and a ResultBean of two URL strings, me_url and qq_me_url, and a
 * fen list whose FenBean entries each wrap one pic string. Accessors only store and return values,
 * with the fen list shared by reference.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class SharePoster1Bean {

    private int code;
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

        private String me_url;
        private String qq_me_url;
        /**
         * Null until setFen runs. Each FenBean has a single pic field, so reading the pictures
         * means walking the list and calling getPic on each.
         */
        private List<FenBean> fen;

        public String getMe_url() {
            return me_url;
        }

        public void setMe_url(String me_url) {
            this.me_url = me_url;
        }

        public String getQq_me_url() {
            return qq_me_url;
        }

        public void setQq_me_url(String qq_me_url) {
            this.qq_me_url = qq_me_url;
        }

        public List<FenBean> getFen() {
            return fen;
        }

        public void setFen(List<FenBean> fen) {
            this.fen = fen;
        }

        public static class FenBean {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
