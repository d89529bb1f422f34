/*
 * Holds one reply as an int code, a msg string and a nested ResultBean that carries fifty-three
 * string amounts. Every member is a private field with a getter and setter that only read or write
 * it. Nothing is computed, checked or shared between instances, so calls can come in any order.
 * ResultBean is static, so it can be built on its own and attached with setResult. An unset code
 * reads as 0, while every String and the result reference read as null until set.
 */
package com.zendeza.fanli.sg.bean;

/**
 * code, msg and result are independent; nothing here ties a code value to result being present, so
 * a reader must check getResult() for null before reading any amount.
 */
public class IncomeBean {

    /**
     * Primitive int, so a reply that never sets it reads as 0, and no check on getCode() can tell
     * a missing code from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * One object rather than a list, so each reply carries at most one set of amounts.
     */
    private ResultBean result;

    /**
     * Plain read; gives 0 if setCode was never called.
     */
    public int getCode() {
        return code;
    }

    /**
     * No range check: a negative or any other int value is stored as given.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Null until setMsg is called.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Stored as given, null and empty included.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Hands back the stored instance itself, so changes made through it are seen by this
     * IncomeBean and by any other holder of the same object.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces any earlier ResultBean outright; nothing is merged, so amounts held only by the old
     * one are no longer reachable from this bean.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Field names follow two patterns. Money fields are period_source_my/team_money, with period
     * today, yesterday, cur or last and source gold, tb, jd or pdd. Point fields are point_, an
     * optional team_, the period, then the source.
     */
    public static class ResultBean {

        /**
         * The only field with no period prefix; nothing here relates it to the per-period
         * *_gold_money fields, so each is set on its own.
         */
        private String gold;
        /**
         * Each period block holds seven strings in this order: gold_money, then my and team for
         * tb, jd and pdd. Being strings, they need parsing before arithmetic: "1.50" + "2.00"
         * gives "1.502.00", while adding Double.parseDouble of each gives 3.5.
         */
        private String today_gold_money;
        private String today_tb_my_money;
        private String today_tb_team_money;
        private String today_jd_my_money;
        private String today_jd_team_money;
        /**
         * The pdd own and team pair closes each money block.
         */
        private String today_pdd_my_money;
        private String today_pdd_team_money;
        /**
         * Yesterday mirrors today field for field; seven fields per period over four periods, plus
         * gold, makes the 29 money fields.
         */
        private String yesterday_gold_money;
        private String yesterday_tb_my_money;
        private String yesterday_tb_team_money;
        private String yesterday_jd_my_money;
        private String yesterday_jd_team_money;
        private String yesterday_pdd_my_money;
        private String yesterday_pdd_team_money;
        /**
         * No cur field is derived from today or yesterday; each value is whatever was last set.
         */
        private String cur_gold_money;
        private String cur_tb_my_money;
        private String cur_tb_team_money;
        private String cur_jd_my_money;
        private String cur_jd_team_money;
        private String cur_pdd_my_money;
        private String cur_pdd_team_money;
        /**
         * The last block closes the money fields; a setter on one period never touches another.
         */
        private String last_gold_money;
        private String last_tb_my_money;
        private String last_tb_team_money;
        private String last_jd_my_money;
        private String last_jd_team_money;
        private String last_pdd_my_money;
        private String last_pdd_team_money;
        /**
         * Point fields: four periods times own and team times three sources gives 24. The source
         * order here is tb, pdd, jd, not the tb, jd, pdd of the money fields, so code walking both
         * groups side by side must match by name, not by position.
         */
        private String point_today_tb;
        private String point_today_pdd;
        private String point_today_jd;
        /**
         * Team point fields put team before the period (point_team_today_tb), while money fields
         * put it after the source (today_tb_team_money).
         */
        private String point_team_today_tb;
        private String point_team_today_pdd;
        private String point_team_today_jd;
        /**
         * Yesterday point fields keep the tb, pdd, jd order, own values here and team values right
         * after.
         */
        private String point_yesterday_tb;
        private String point_yesterday_pdd;
        private String point_yesterday_jd;
        private String point_team_yesterday_tb;
        private String point_team_yesterday_pdd;
        private String point_team_yesterday_jd;
        /**
         * Unset means null here as everywhere in this class, so a caller must check for null
         * first: Double.parseDouble(null) throws NullPointerException.
         */
        private String point_cur_tb;
        private String point_cur_pdd;
        private String point_cur_jd;
        private String point_team_cur_tb;
        private String point_team_cur_pdd;
        private String point_team_cur_jd;
        /**
         * The last period's point fields end the list, own then team.
         */
        private String point_last_tb;
        private String point_last_pdd;
        private String point_last_jd;
        private String point_team_last_tb;
        private String point_team_last_pdd;
        private String point_team_last_jd;

        /**
         * Returns the stored reference with no fallback value, so null when never set.
         */
        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        /**
         * From here each accessor pairs with the field of the same name, underscores kept:
         * getToday_gold_money reads today_gold_money.
         */
        public String getToday_gold_money() {
            return today_gold_money;
        }

        public void setToday_gold_money(String today_gold_money) {
            this.today_gold_money = today_gold_money;
        }

        public String getToday_tb_my_money() {
            return today_tb_my_money;
        }

        public void setToday_tb_my_money(String today_tb_my_money) {
            this.today_tb_my_money = today_tb_my_money;
        }

        public String getToday_tb_team_money() {
            return today_tb_team_money;
        }

        public void setToday_tb_team_money(String today_tb_team_money) {
            this.today_tb_team_money = today_tb_team_money;
        }

        public String getToday_jd_my_money() {
            return today_jd_my_money;
        }

        public void setToday_jd_my_money(String today_jd_my_money) {
            this.today_jd_my_money = today_jd_my_money;
        }

        public String getToday_jd_team_money() {
            return today_jd_team_money;
        }

        public void setToday_jd_team_money(String today_jd_team_money) {
            this.today_jd_team_money = today_jd_team_money;
        }

        public String getToday_pdd_my_money() {
            return today_pdd_my_money;
        }

        public void setToday_pdd_my_money(String today_pdd_my_money) {
            this.today_pdd_my_money = today_pdd_my_money;
        }

        public String getToday_pdd_team_money() {
            return today_pdd_team_money;
        }

        public void setToday_pdd_team_money(String today_pdd_team_money) {
            this.today_pdd_team_money = today_pdd_team_money;
        }

        /**
         * Yesterday accessors follow the field order, seven per period.
         */
        public String getYesterday_gold_money() {
            return yesterday_gold_money;
        }

        public void setYesterday_gold_money(String yesterday_gold_money) {
            this.yesterday_gold_money = yesterday_gold_money;
        }

        public String getYesterday_tb_my_money() {
            return yesterday_tb_my_money;
        }

        public void setYesterday_tb_my_money(String yesterday_tb_my_money) {
            this.yesterday_tb_my_money = yesterday_tb_my_money;
        }

        public String getYesterday_tb_team_money() {
            return yesterday_tb_team_money;
        }

        public void setYesterday_tb_team_money(String yesterday_tb_team_money) {
            this.yesterday_tb_team_money = yesterday_tb_team_money;
        }

        public String getYesterday_jd_my_money() {
            return yesterday_jd_my_money;
        }

        public void setYesterday_jd_my_money(String yesterday_jd_my_money) {
            this.yesterday_jd_my_money = yesterday_jd_my_money;
        }

        public String getYesterday_jd_team_money() {
            return yesterday_jd_team_money;
        }

        public void setYesterday_jd_team_money(String yesterday_jd_team_money) {
            this.yesterday_jd_team_money = yesterday_jd_team_money;
        }

        public String getYesterday_pdd_my_money() {
            return yesterday_pdd_my_money;
        }

        public void setYesterday_pdd_my_money(String yesterday_pdd_my_money) {
            this.yesterday_pdd_my_money = yesterday_pdd_my_money;
        }

        public String getYesterday_pdd_team_money() {
            return yesterday_pdd_team_money;
        }

        public void setYesterday_pdd_team_money(String yesterday_pdd_team_money) {
            this.yesterday_pdd_team_money = yesterday_pdd_team_money;
        }

        /**
         * A cur setter changes only its own field, never a total or another period.
         */
        public String getCur_gold_money() {
            return cur_gold_money;
        }

        public void setCur_gold_money(String cur_gold_money) {
            this.cur_gold_money = cur_gold_money;
        }

        public String getCur_tb_my_money() {
            return cur_tb_my_money;
        }

        public void setCur_tb_my_money(String cur_tb_my_money) {
            this.cur_tb_my_money = cur_tb_my_money;
        }

        public String getCur_tb_team_money() {
            return cur_tb_team_money;
        }

        public void setCur_tb_team_money(String cur_tb_team_money) {
            this.cur_tb_team_money = cur_tb_team_money;
        }

        public String getCur_jd_my_money() {
            return cur_jd_my_money;
        }

        public void setCur_jd_my_money(String cur_jd_my_money) {
            this.cur_jd_my_money = cur_jd_my_money;
        }

        public String getCur_jd_team_money() {
            return cur_jd_team_money;
        }

        public void setCur_jd_team_money(String cur_jd_team_money) {
            this.cur_jd_team_money = cur_jd_team_money;
        }

        public String getCur_pdd_my_money() {
            return cur_pdd_my_money;
        }

        public void setCur_pdd_my_money(String cur_pdd_my_money) {
            this.cur_pdd_my_money = cur_pdd_my_money;
        }

        public String getCur_pdd_team_money() {
            return cur_pdd_team_money;
        }

        public void setCur_pdd_team_money(String cur_pdd_team_money) {
            this.cur_pdd_team_money = cur_pdd_team_money;
        }

        /**
         * The last-period accessors end the money group.
         */
        public String getLast_gold_money() {
            return last_gold_money;
        }

        public void setLast_gold_money(String last_gold_money) {
            this.last_gold_money = last_gold_money;
        }

        public String getLast_tb_my_money() {
            return last_tb_my_money;
        }

        public void setLast_tb_my_money(String last_tb_my_money) {
            this.last_tb_my_money = last_tb_my_money;
        }

        public String getLast_tb_team_money() {
            return last_tb_team_money;
        }

        public void setLast_tb_team_money(String last_tb_team_money) {
            this.last_tb_team_money = last_tb_team_money;
        }

        public String getLast_jd_my_money() {
            return last_jd_my_money;
        }

        public void setLast_jd_my_money(String last_jd_my_money) {
            this.last_jd_my_money = last_jd_my_money;
        }

        public String getLast_jd_team_money() {
            return last_jd_team_money;
        }

        public void setLast_jd_team_money(String last_jd_team_money) {
            this.last_jd_team_money = last_jd_team_money;
        }

        public String getLast_pdd_my_money() {
            return last_pdd_my_money;
        }

        public void setLast_pdd_my_money(String last_pdd_my_money) {
            this.last_pdd_my_money = last_pdd_my_money;
        }

        public String getLast_pdd_team_money() {
            return last_pdd_team_money;
        }

        public void setLast_pdd_team_money(String last_pdd_team_money) {
            this.last_pdd_team_money = last_pdd_team_money;
        }

        /**
         * Point accessors follow the field order, so within each period they run tb, pdd, jd.
         */
        public String getPoint_today_tb() {
            return point_today_tb;
        }

        public void setPoint_today_tb(String point_today_tb) {
            this.point_today_tb = point_today_tb;
        }

        public String getPoint_today_pdd() {
            return point_today_pdd;
        }

        public void setPoint_today_pdd(String point_today_pdd) {
            this.point_today_pdd = point_today_pdd;
        }

        public String getPoint_today_jd() {
            return point_today_jd;
        }

        public void setPoint_today_jd(String point_today_jd) {
            this.point_today_jd = point_today_jd;
        }

        /**
         * Team point accessors sit right after the own ones for each period.
         */
        public String getPoint_team_today_tb() {
            return point_team_today_tb;
        }

        public void setPoint_team_today_tb(String point_team_today_tb) {
            this.point_team_today_tb = point_team_today_tb;
        }

        public String getPoint_team_today_pdd() {
            return point_team_today_pdd;
        }

        public void setPoint_team_today_pdd(String point_team_today_pdd) {
            this.point_team_today_pdd = point_team_today_pdd;
        }

        public String getPoint_team_today_jd() {
            return point_team_today_jd;
        }

        public void setPoint_team_today_jd(String point_team_today_jd) {
            this.point_team_today_jd = point_team_today_jd;
        }

        public String getPoint_yesterday_tb() {
            return point_yesterday_tb;
        }

        public void setPoint_yesterday_tb(String point_yesterday_tb) {
            this.point_yesterday_tb = point_yesterday_tb;
        }

        public String getPoint_yesterday_pdd() {
            return point_yesterday_pdd;
        }

        public void setPoint_yesterday_pdd(String point_yesterday_pdd) {
            this.point_yesterday_pdd = point_yesterday_pdd;
        }

        public String getPoint_yesterday_jd() {
            return point_yesterday_jd;
        }

        public void setPoint_yesterday_jd(String point_yesterday_jd) {
            this.point_yesterday_jd = point_yesterday_jd;
        }

        public String getPoint_team_yesterday_tb() {
            return point_team_yesterday_tb;
        }

        public void setPoint_team_yesterday_tb(String point_team_yesterday_tb) {
            this.point_team_yesterday_tb = point_team_yesterday_tb;
        }

        public String getPoint_team_yesterday_pdd() {
            return point_team_yesterday_pdd;
        }

        public void setPoint_team_yesterday_pdd(String point_team_yesterday_pdd) {
            this.point_team_yesterday_pdd = point_team_yesterday_pdd;
        }

        public String getPoint_team_yesterday_jd() {
            return point_team_yesterday_jd;
        }

        public void setPoint_team_yesterday_jd(String point_team_yesterday_jd) {
            this.point_team_yesterday_jd = point_team_yesterday_jd;
        }

        /**
         * Each cur point accessor returns exactly what its setter stored, null included.
         */
        public String getPoint_cur_tb() {
            return point_cur_tb;
        }

        public void setPoint_cur_tb(String point_cur_tb) {
            this.point_cur_tb = point_cur_tb;
        }

        public String getPoint_cur_pdd() {
            return point_cur_pdd;
        }

        public void setPoint_cur_pdd(String point_cur_pdd) {
            this.point_cur_pdd = point_cur_pdd;
        }

        public String getPoint_cur_jd() {
            return point_cur_jd;
        }

        public void setPoint_cur_jd(String point_cur_jd) {
            this.point_cur_jd = point_cur_jd;
        }

        public String getPoint_team_cur_tb() {
            return point_team_cur_tb;
        }

        public void setPoint_team_cur_tb(String point_team_cur_tb) {
            this.point_team_cur_tb = point_team_cur_tb;
        }

        public String getPoint_team_cur_pdd() {
            return point_team_cur_pdd;
        }

        public void setPoint_team_cur_pdd(String point_team_cur_pdd) {
            this.point_team_cur_pdd = point_team_cur_pdd;
        }

        public String getPoint_team_cur_jd() {
            return point_team_cur_jd;
        }

        public void setPoint_team_cur_jd(String point_team_cur_jd) {
            this.point_team_cur_jd = point_team_cur_jd;
        }

        public String getPoint_last_tb() {
            return point_last_tb;
        }

        public void setPoint_last_tb(String point_last_tb) {
            this.point_last_tb = point_last_tb;
        }

        public String getPoint_last_pdd() {
            return point_last_pdd;
        }

        public void setPoint_last_pdd(String point_last_pdd) {
            this.point_last_pdd = point_last_pdd;
        }

        public String getPoint_last_jd() {
            return point_last_jd;
        }

        public void setPoint_last_jd(String point_last_jd) {
            this.point_last_jd = point_last_jd;
        }

        public String getPoint_team_last_tb() {
            return point_team_last_tb;
        }

        public void setPoint_team_last_tb(String point_team_last_tb) {
            this.point_team_last_tb = point_team_last_tb;
        }

        public String getPoint_team_last_pdd() {
            return point_team_last_pdd;
        }

        public void setPoint_team_last_pdd(String point_team_last_pdd) {
            this.point_team_last_pdd = point_team_last_pdd;
        }

        public String getPoint_team_last_jd() {
            return point_team_last_jd;
        }

        /**
         * Final setter; no setter rejects null, so passing null puts a field back in its unset
         * state.
         */
        public void setPoint_team_last_jd(String point_team_last_jd) {
            this.point_team_last_jd = point_team_last_jd;
        }
    }
}
