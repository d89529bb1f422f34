/*
 * Holds a reply made of an int code and a result whose only field is the string sign. Fields stay
 * null or 0 until they are set.
 */
package com.zendeza.fanli.sg.bean;

public class AlipayBean {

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

        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
