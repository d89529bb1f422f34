/*
 * Holds a reply whose result carries one picture string, pic. The class has no code field, so a
 * status key in the reply has nowhere to go.
 */
package com.zendeza.fanli.sg.bean;

public class AutotrophyBannerBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
