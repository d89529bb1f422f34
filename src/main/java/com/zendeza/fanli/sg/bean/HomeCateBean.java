/*
 * Holds one list response used for several kinds of rows: a status code and a list of ResultBean
 * rows. ResultBean gathers every key those lists use into one flat class, so each row sets only
 * the fields its own list has and leaves the rest null. All values, including ids, counts, money
 * and times, are strings, and the accessors store and return them unchanged. Nothing here is
 * Serializable.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class HomeCateBean {

    /**
     * Primitive int, so it reads 0 until set, and 0 alone cannot signal that no code was received.
     */
    private int code;
    /**
     * Null until set; a null list and an empty one must both be handled.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Row of several lists (fans, free goods and orders, shop categories, banners): each fills
     * its own keys. advertisement is read as a field.
     */
    public static class ResultBean {

        /**
         * A string, so compare ids with equals, not ==, because two equal ids may be different
         * String objects.
         */
        private String id;
        /**
         * avatar through invitation are filled only on rows from lists that send them and stay
         * null elsewhere, so code shared across lists must null-check each one before use.
         */
        private String avatar;
        private String nickname;
        private String prevtime;
        /**
         * self_order_num, fans, this_month and last_one_month_num are strings, so totals need
         * parsing first: "3" + "4" gives "34", not 7.
         */
        private String self_order_num;
        private String fans;
        private String mobile;
        private String this_month;
        private String last_one_month_num;
        private String weixin_user;
        private String weixin_erweima;
        private String group_name;
        private String invitation;
        /**
         * createtime, prevtime, updatetime, estimate_time and fanli_time are kept as raw strings,
         * so any formatting or comparison of times is left to callers.
         */
        private String createtime;
        private String sellernick;
        /**
         * price, coupon_price, app_return and return_money are strings, so order them only after
         * parsing: compared as text, "9.9" sorts after "10.0".
         */
        private String price;
        private String goods_num;
        private String title;
        private String coupon_price;
        private String app_return;
        private String url;
        /**
         * Single underscore here, unlike pic__image in GoodDetailBean, so the two are not
         * interchangeable.
         */
        private String pic_image;
        /**
         * status and state are separate strings and nothing here maps one to the other, so code
         * must read whichever one its list fills.
         */
        private String status;
        private String updatetime;
        private String estimate_time;
        /**
         * Held as a string, so order numbers keep their exact digits, including any leading zeros
         * a numeric type would drop.
         */
        private String order_sn;
        private String return_money;
        private String destory_msg;
        private String fanli_time;
        /**
         * type, url, slide_name and banner mirror same-named String fields in HomeTJBean and
         * HomeTypeBean rows, so values can be copied across without conversion.
         */
        private String type;
        private String slide_name;
        private String state;
        private String name;
        private String image;
        /**
         * Public, unlike every other field, so it can be read or written directly as well as
         * through its accessors, and both paths reach the same value.
         */
        public String advertisement;
        private String banner;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPrevtime() {
            return prevtime;
        }

        public void setPrevtime(String prevtime) {
            this.prevtime = prevtime;
        }

        public String getSelf_order_num() {
            return self_order_num;
        }

        public void setSelf_order_num(String self_order_num) {
            this.self_order_num = self_order_num;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getThis_month() {
            return this_month;
        }

        public void setThis_month(String this_month) {
            this.this_month = this_month;
        }

        public String getLast_one_month_num() {
            return last_one_month_num;
        }

        public void setLast_one_month_num(String last_one_month_num) {
            this.last_one_month_num = last_one_month_num;
        }

        public String getWeixin_user() {
            return weixin_user;
        }

        public void setWeixin_user(String weixin_user) {
            this.weixin_user = weixin_user;
        }

        public String getWeixin_erweima() {
            return weixin_erweima;
        }

        public void setWeixin_erweima(String weixin_erweima) {
            this.weixin_erweima = weixin_erweima;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getInvitation() {
            return invitation;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSellernick() {
            return sellernick;
        }

        public void setSellernick(String sellernick) {
            this.sellernick = sellernick;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getApp_return() {
            return app_return;
        }

        public void setApp_return(String app_return) {
            this.app_return = app_return;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic_image() {
            return pic_image;
        }

        public void setPic_image(String pic_image) {
            this.pic_image = pic_image;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getEstimate_time() {
            return estimate_time;
        }

        public void setEstimate_time(String estimate_time) {
            this.estimate_time = estimate_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getReturn_money() {
            return return_money;
        }

        public void setReturn_money(String return_money) {
            this.return_money = return_money;
        }

        public String getDestory_msg() {
            return destory_msg;
        }

        public void setDestory_msg(String destory_msg) {
            this.destory_msg = destory_msg;
        }

        public String getFanli_time() {
            return fanli_time;
        }

        public void setFanli_time(String fanli_time) {
            this.fanli_time = fanli_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSlide_name() {
            return slide_name;
        }

        public void setSlide_name(String slide_name) {
            this.slide_name = slide_name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns exactly what a direct read of the public field gives; neither path copies or
         * checks the value.
         */
        public String getAdvertisement() {
            return advertisement;
        }

        public void setAdvertisement(String advertisement) {
            this.advertisement = advertisement;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
