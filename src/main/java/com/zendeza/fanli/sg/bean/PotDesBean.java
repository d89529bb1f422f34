/*
 * Holds a reply with an int code and a ResultBean of five money strings plus a list of DataBean
 * rows, each row an intro, a createtime and a money string. Accessors only store and return, so
 * the data list is shared by reference with whoever set or got it. No total is derived from the
 * rows, and the summary amounts and the list are independent values.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class PotDesBean {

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

        /**
         * Summary amounts are strings, null until set, so parse them before arithmetic and use
         * BigDecimal for exact cents.
         */
        private String free_money;
        private String usable_money;
        private String usable_withdraw_money;
        private String income_money;
        private String withdraw_all_money;
        /**
         * Null until setData runs, so a reader should treat null like an empty list before
         * looping.
         */
        private List<DataBean> data;

        public String getFree_money() {
            return free_money;
        }

        public void setFree_money(String free_money) {
            this.free_money = free_money;
        }

        public String getUsable_money() {
            return usable_money;
        }

        public void setUsable_money(String usable_money) {
            this.usable_money = usable_money;
        }

        public String getUsable_withdraw_money() {
            return usable_withdraw_money;
        }

        public void setUsable_withdraw_money(String usable_withdraw_money) {
            this.usable_withdraw_money = usable_withdraw_money;
        }

        public String getIncome_money() {
            return income_money;
        }

        public void setIncome_money(String income_money) {
            this.income_money = income_money;
        }

        public String getWithdraw_all_money() {
            return withdraw_all_money;
        }

        public void setWithdraw_all_money(String withdraw_all_money) {
            this.withdraw_all_money = withdraw_all_money;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One line of the listing. createtime and money stay text, so sorting rows by createtime
         * compares strings character by character unless the caller parses them.
         */
        public static class DataBean {

            private String intro;
            private String createtime;
            private String money;

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
