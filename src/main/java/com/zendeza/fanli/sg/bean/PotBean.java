/*
 * Holds a reply of code, msg and one ResultBean of six money strings in two parallel groups, cxg_
 * and yj_, each with money, income_money and usable_money. No method derives one amount from
 * another or rounds them, and they are stored exactly as set.
 */
package com.zendeza.fanli.sg.bean;

public class PotBean {

    private int code;
    private String msg;
    /**
     * Null until setResult runs, so callers should check it before reading any amount.
     */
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
         * Kept as String, so text such as "10.50" keeps its two decimals. Adding them as double
         * loses exactness ("0.10" plus "0.20" gives 0.30000000000000004), while BigDecimal gives
         * 0.30.
         */
        private String cxg_money;
        private String cxg_income_money;
        private String cxg_usable_money;
        private String yj_money;
        private String yj_income_money;
        private String yj_usable_money;

        public String getCxg_money() {
            return cxg_money;
        }

        public void setCxg_money(String cxg_money) {
            this.cxg_money = cxg_money;
        }

        public String getCxg_income_money() {
            return cxg_income_money;
        }

        public void setCxg_income_money(String cxg_income_money) {
            this.cxg_income_money = cxg_income_money;
        }

        public String getCxg_usable_money() {
            return cxg_usable_money;
        }

        public void setCxg_usable_money(String cxg_usable_money) {
            this.cxg_usable_money = cxg_usable_money;
        }

        public String getYj_money() {
            return yj_money;
        }

        public void setYj_money(String yj_money) {
            this.yj_money = yj_money;
        }

        public String getYj_income_money() {
            return yj_income_money;
        }

        public void setYj_income_money(String yj_income_money) {
            this.yj_income_money = yj_income_money;
        }

        public String getYj_usable_money() {
            return yj_usable_money;
        }

        public void setYj_usable_money(String yj_usable_money) {
            this.yj_usable_money = yj_usable_money;
        }
    }
}
