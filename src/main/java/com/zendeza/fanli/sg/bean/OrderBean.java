/*
 * Holds one parsed order-list response: a status code, a message and a ResultBean whose nine lists
 * all carry the same SelfpddBean row type. The lists differ only in which field they sit in. Every
 * field is filled through its setter and read back through its getter with no checks, so callers
 * decide what code values mean and must cope with lists that were never set and stay null. Only
 * two SelfpddBean getters replace null with an empty string, and every other getter in the file
 * returns exactly what was stored.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class OrderBean {
    private ResultBean result;
    /**
     * Primitive, so it reads 0 until setCode is called; nothing in this class interprets the
     * value.
     */
    private int code;
    private String msg;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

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

    /**
     * Groups order rows into nine separate lists by field name. A list left unset stays null
     * rather than empty, so check for null before iterating.
     */
    public static class ResultBean {
        private List<SelfpddBean> p1_pdd;
        private List<SelfpddBean> p1_tb;
        private List<SelfpddBean> p1_jd;
        private List<SelfpddBean> p2_tb;
        private List<SelfpddBean> p2_pdd;
        private List<SelfpddBean> selfpdd;
        private List<SelfpddBean> selfjd;
        private List<SelfpddBean> selftb;
        private List<SelfpddBean> p2_jd;

        public List<SelfpddBean> getP1_pdd() {
            return p1_pdd;
        }

        public void setP1_pdd(List<SelfpddBean> p1_pdd) {
            this.p1_pdd = p1_pdd;
        }

        public List<SelfpddBean> getP1_tb() {
            return p1_tb;
        }

        public void setP1_tb(List<SelfpddBean> p1_tb) {
            this.p1_tb = p1_tb;
        }

        public List<SelfpddBean> getP1_jd() {
            return p1_jd;
        }

        public void setP1_jd(List<SelfpddBean> p1_jd) {
            this.p1_jd = p1_jd;
        }

        public List<SelfpddBean> getP2_tb() {
            return p2_tb;
        }

        public void setP2_tb(List<SelfpddBean> p2_tb) {
            this.p2_tb = p2_tb;
        }

        public List<SelfpddBean> getP2_pdd() {
            return p2_pdd;
        }

        public void setP2_pdd(List<SelfpddBean> p2_pdd) {
            this.p2_pdd = p2_pdd;
        }

        public List<SelfpddBean> getSelfpdd() {
            return selfpdd;
        }

        public void setSelfpdd(List<SelfpddBean> selfpdd) {
            this.selfpdd = selfpdd;
        }

        public List<SelfpddBean> getSelfjd() {
            return selfjd;
        }

        public void setSelfjd(List<SelfpddBean> selfjd) {
            this.selfjd = selfjd;
        }

        public List<SelfpddBean> getSelftb() {
            return selftb;
        }

        public void setSelftb(List<SelfpddBean> selftb) {
            this.selftb = selftb;
        }

        public List<SelfpddBean> getP2_jd() {
            return p2_jd;
        }

        public void setP2_jd(List<SelfpddBean> p2_jd) {
            this.p2_jd = p2_jd;
        }

        /**
         * One order row. Every field is kept as a String, amounts and times included, so any
         * arithmetic, date parsing or sorting must convert the text first and handle text that
         * does not parse.
         */
        public static class SelfpddBean {
            private String order_sn;
            private String order_type;
            private String name;
            private String good_title;
            private String order_state;
            private String add_time;
            private String amount_pay;
            private String pict_url;
            private String re_money;

            private String agent_money;

            /**
             * Returns an empty string instead of null, so the value can go straight into a
             * TextView or a string concatenation; callers cannot tell an unset value from an
             * explicit empty one.
             */
            public String getAgent_money() {
                return agent_money==null?"":agent_money;
            }

            public void setAgent_money(String agent_money) {
                this.agent_money = agent_money;
            }

            /**
             * Same null-to-empty rule as getAgent_money; these two are the only row getters that
             * apply it.
             */
            public String getName() {
                return name==null?"":name;
            }

            public void setName(String name) {
                this.name = name;

            }

            /**
             * Unlike getName, the getters from here down return null when the field was never set.
             */
            public String getGood_title() {
                return good_title;
            }

            public void setGood_title(String good_title) {
                this.good_title = good_title;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getAmount_pay() {
                return amount_pay;
            }

            public void setAmount_pay(String amount_pay) {
                this.amount_pay = amount_pay;
            }

            public String getRe_money() {
                return re_money;
            }

            public void setRe_money(String re_money) {
                this.re_money = re_money;
            }

            public String getPict_url() {
                return pict_url;
            }

            public void setPict_url(String pict_url) {
                this.pict_url = pict_url;
            }
        }
    }
}
