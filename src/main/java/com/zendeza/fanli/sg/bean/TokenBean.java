/*
 * Holds a reply nested three deep: getResult() returns a ResultBeanX, whose getResult() returns
 * the inner ResultBean with pict_url, title and fanli_money as Strings. A reader has to step
 * through both levels, and each level is null until its setter runs.
 */
package com.zendeza.fanli.sg.bean;

public class TokenBean {

    private ResultBeanX result;

    public ResultBeanX getResult() {
        return result;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    public static class ResultBeanX {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Only the path TokenBean.ResultBeanX.ResultBean names this type; it shares nothing with
         * the ResultBean classes nested in the other beans.
         */
        public static class ResultBean {

            private String pict_url;
            private String title;
            private String fanli_money;

            public String getPict_url() {
                return pict_url;
            }

            public void setPict_url(String pict_url) {
                this.pict_url = pict_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFanli_money() {
                return fanli_money;
            }

            public void setFanli_money(String fanli_money) {
                this.fanli_money = fanli_money;
            }
        }
    }
}
