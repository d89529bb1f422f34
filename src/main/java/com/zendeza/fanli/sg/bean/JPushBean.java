/*
 * Holds four independent strings, tag, goods_type, goodtitle and num_iid, each with a getter and
 * setter that only read or write it, so any unset value reads as null.
 */
package com.zendeza.fanli.sg.bean;

public class JPushBean {
    private String tag;

    /**
     * These are strings, so compare them with equals, not ==.
     */
    private String goods_type;
    private String goodtitle;
    private String num_iid;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoodtitle() {
        return goodtitle;
    }

    public void setGoodtitle(String goodtitle) {
        this.goodtitle = goodtitle;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }


}
