/*
 * Models a generic server reply: two int codes with their messages, an error description, and one
 * result object. The result's many optional string fields cover addresses, payments, income and
 * order statistics, account data, shop data and share links. Nested classes hold the payment
 * parameters, a small message record and the shop information; the shop class is Serializable so
 * it can travel in an Intent. Every field starts at the Java default and keeps it unless a reply
 * or a setter fills it, so callers must check for null before use.
 */
package com.zendeza.fanli.sg.bean;

import java.io.Serializable;

/**
 * Common reply: code/msg and code2/msg2 (both pairs are read), and result. description is read
 * from the SMS SDK's error JSON.
 */
public class BaseBean {

    /**
     * 0 until set, and because it is an int, a missing key and an explicit 0 look the same.
     */
    private int code;
    private String msg;
    /**
     * A second pair kept apart from code and msg; setting one pair never changes the other.
     */
    private int code2;
    private String msg2;
    /**
     * Null for replies that send no description key.
     */
    private String description;
    /**
     * Null if the reply carries no result object, so getResult() must be checked before any field
     * is read from it.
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

    /**
     * Returns code2 only and never falls back to code when code2 is 0.
     */
    public int getCode2() {
        return code2;
    }

    public void setCode2(int code2) {
        this.code2 = code2;
    }

    /**
     * Returns msg2 only and never falls back to msg.
     */
    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored object itself, so changes made through it show in this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * One object for every endpoint: each fills only the keys it sends.
     */
    public static class ResultBean {

        /**
         * Address data: the region comes as three separate id strings (province_id, city_id,
         * area_id) next to the free-text address, name and phone.
         */
        private String address;
        private String province_id;
        private String city_id;
        private String area_id;
        private String name;
        private String phone;
        /**
         * This id is separate from the ids in the nested DataBean and ShopInfoBean; no setter here
         * copies one to another.
         */
        private String id;
        /**
         * coupon_s, num and my_num are strings even when they hold numbers, so parse them before
         * comparing, since text order puts "10" before "9".
         */
        private String coupon_s;
        private String num;
        private String my_num;
        /**
         * pic and pic_image are separate fields, and neither getter falls back to the other.
         */
        private String pic;
        private String content;
        private String pic_image;
        private String url;
        /**
         * Money and count figures are kept as sent; adding them needs parsing, e.g. new
         * BigDecimal("1.10").add(new BigDecimal("2.05")) gives exactly 3.15, where float sums can
         * round.
         */
        private String this_month;
        private String last_one_month_num;
        private String fanli;
        private String money;
        /**
         * The same six payment keys exist both nested here and as flat fields below. Which level a
         * reply fills decides which getters return values, and each setter writes only its own
         * field, so the two copies are never synced.
         */
        private AppResponseBean app_response;
        private String sign;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * timestamp is a string, so no conversion or range check happens here.
         */
        private String timestamp;
        private String noncestr;
        /**
         * A nested record with its own id, content and refusal message, separate from the outer
         * id, content and refuse.
         */
        private DataBean data;
        /**
         * The only nested object here that implements Serializable; ResultBean itself does not, so
         * only shop_info can be put in an Intent this way.
         */
        private ShopInfoBean shop_info;
        private String weixin_user;
        private String weixin_erweima;
        /**
         * refuse and through_state are plain strings, and this class neither defines nor checks
         * their values.
         */
        private String refuse;
        private String through_state;
        /**
         * gold and gold_money are separate strings, and neither is derived from the other here.
         */
        private String gold_money;
        private String gold;
        /**
         * Each period total is read from the reply as is; none is computed from the daily figures
         * in this class.
         */
        private String last_js_money;
        private String cur_month_money;
        private String last_month_money;
        /**
         * Today's and yesterday's order counts and amounts are four independent keys.
         */
        private String now_day_order_num;
        private String now_day_money;
        private String yesterday_day_order_num;
        private String yesterday_day_money;
        /**
         * agent_order_momey keeps that spelling in the field and both accessors, so renaming it
         * changes which key a name-based mapper fills.
         */
        private String agent_order_num;
        private String agent_order_momey;
        /**
         * The total_, tswk_ and lawk_ prefixes each group their own money, order and footprint
         * figures, and no field is summed from another here.
         */
        private String total_total_money;
        private String total_footprint_num;
        private String total_zhuce;
        private String total_dingdan;
        private String tswk_total_money;
        private String lawk_total_money;
        private String tswk_dingdan;
        private String tswk_footprint_num;
        private String lawk_dingdan;
        private String lawk_footprint_num;
        /**
         * token is stored as received; nothing in this class checks or expires it.
         */
        private String token;
        private String avatar;
        private String nick_name;
        private String tpwd;
        /**
         * is_shop and level are strings, so compare text, e.g. "1".equals(getIs_shop()), which
         * gives false instead of throwing when the value is null.
         */
        private String is_shop;
        private String level;
        /**
         * A string amount; parse it before using it in arithmetic.
         */
        private String shou_xu_fei;
        /**
         * tkl and coupon_click_url are stored as sent, and nothing here builds one from the other.
         */
        private String tkl;
        private String coupon_click_url;
        /**
         * A generic string slot; this class gives it no fixed meaning.
         */
        private String value;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoupon_s() {
            return coupon_s;
        }

        public void setCoupon_s(String coupon_s) {
            this.coupon_s = coupon_s;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMy_num() {
            return my_num;
        }

        public void setMy_num(String my_num) {
            this.my_num = my_num;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic_image() {
            return pic_image;
        }

        public void setPic_image(String pic_image) {
            this.pic_image = pic_image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public String getFanli() {
            return fanli;
        }

        public void setFanli(String fanli) {
            this.fanli = fanli;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public AppResponseBean getApp_response() {
            return app_response;
        }

        public void setApp_response(AppResponseBean app_response) {
            this.app_response = app_response;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public void setShop_info(ShopInfoBean shop_info) {
            this.shop_info = shop_info;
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

        public String getRefuse() {
            return refuse;
        }

        public void setRefuse(String refuse) {
            this.refuse = refuse;
        }

        public String getThrough_state() {
            return through_state;
        }

        public void setThrough_state(String through_state) {
            this.through_state = through_state;
        }

        public String getGold_money() {
            return gold_money;
        }

        public void setGold_money(String gold_money) {
            this.gold_money = gold_money;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getLast_js_money() {
            return last_js_money;
        }

        public void setLast_js_money(String last_js_money) {
            this.last_js_money = last_js_money;
        }

        public String getCur_month_money() {
            return cur_month_money;
        }

        public void setCur_month_money(String cur_month_money) {
            this.cur_month_money = cur_month_money;
        }

        public String getLast_month_money() {
            return last_month_money;
        }

        public void setLast_month_money(String last_month_money) {
            this.last_month_money = last_month_money;
        }

        public String getNow_day_order_num() {
            return now_day_order_num;
        }

        public void setNow_day_order_num(String now_day_order_num) {
            this.now_day_order_num = now_day_order_num;
        }

        public String getNow_day_money() {
            return now_day_money;
        }

        public void setNow_day_money(String now_day_money) {
            this.now_day_money = now_day_money;
        }

        public String getYesterday_day_order_num() {
            return yesterday_day_order_num;
        }

        public void setYesterday_day_order_num(String yesterday_day_order_num) {
            this.yesterday_day_order_num = yesterday_day_order_num;
        }

        public String getYesterday_day_money() {
            return yesterday_day_money;
        }

        public void setYesterday_day_money(String yesterday_day_money) {
            this.yesterday_day_money = yesterday_day_money;
        }

        public String getAgent_order_num() {
            return agent_order_num;
        }

        public void setAgent_order_num(String agent_order_num) {
            this.agent_order_num = agent_order_num;
        }

        public String getAgent_order_momey() {
            return agent_order_momey;
        }

        public void setAgent_order_momey(String agent_order_momey) {
            this.agent_order_momey = agent_order_momey;
        }

        public String getTotal_total_money() {
            return total_total_money;
        }

        public void setTotal_total_money(String total_total_money) {
            this.total_total_money = total_total_money;
        }

        public String getTotal_footprint_num() {
            return total_footprint_num;
        }

        public void setTotal_footprint_num(String total_footprint_num) {
            this.total_footprint_num = total_footprint_num;
        }

        public String getTotal_zhuce() {
            return total_zhuce;
        }

        public void setTotal_zhuce(String total_zhuce) {
            this.total_zhuce = total_zhuce;
        }

        public String getTotal_dingdan() {
            return total_dingdan;
        }

        public void setTotal_dingdan(String total_dingdan) {
            this.total_dingdan = total_dingdan;
        }

        public String getTswk_total_money() {
            return tswk_total_money;
        }

        public void setTswk_total_money(String tswk_total_money) {
            this.tswk_total_money = tswk_total_money;
        }

        public String getLawk_total_money() {
            return lawk_total_money;
        }

        public void setLawk_total_money(String lawk_total_money) {
            this.lawk_total_money = lawk_total_money;
        }

        public String getTswk_dingdan() {
            return tswk_dingdan;
        }

        public void setTswk_dingdan(String tswk_dingdan) {
            this.tswk_dingdan = tswk_dingdan;
        }

        public String getTswk_footprint_num() {
            return tswk_footprint_num;
        }

        public void setTswk_footprint_num(String tswk_footprint_num) {
            this.tswk_footprint_num = tswk_footprint_num;
        }

        public String getLawk_dingdan() {
            return lawk_dingdan;
        }

        public void setLawk_dingdan(String lawk_dingdan) {
            this.lawk_dingdan = lawk_dingdan;
        }

        public String getLawk_footprint_num() {
            return lawk_footprint_num;
        }

        public void setLawk_footprint_num(String lawk_footprint_num) {
            this.lawk_footprint_num = lawk_footprint_num;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getTpwd() {
            return tpwd;
        }

        public void setTpwd(String tpwd) {
            this.tpwd = tpwd;
        }

        public String getIs_shop() {
            return is_shop;
        }

        public void setIs_shop(String is_shop) {
            this.is_shop = is_shop;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getShou_xu_fei() {
            return shou_xu_fei;
        }

        public void setShou_xu_fei(String shou_xu_fei) {
            this.shou_xu_fei = shou_xu_fei;
        }

        public String getTkl() {
            return tkl;
        }

        public void setTkl(String tkl) {
            this.tkl = tkl;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * All six payment values, timestamp included, are strings, so each getter returns exactly
         * what was received.
         */
        public static class AppResponseBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String timestamp;
            private String noncestr;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        /**
         * If the reply has no data key, getData() returns null.
         */
        public static class DataBean {

            private String refuse_msg;
            /**
             * Spelled adress, unlike the outer address, and the accessors use the same spelling;
             * the two fields never share a value.
             */
            private String adress;
            private String content;
            private String id;

            public String getRefuse_msg() {
                return refuse_msg;
            }

            public void setRefuse_msg(String refuse_msg) {
                this.refuse_msg = refuse_msg;
            }

            public String getAdress() {
                return adress;
            }

            public void setAdress(String adress) {
                this.adress = adress;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Serializable so it can be passed in an Intent or Bundle; it holds only Strings, which
         * are themselves Serializable, and any new field must be too or writing the object throws
         * NotSerializableException.
         */
        public static class ShopInfoBean implements Serializable {

            private String id;
            private String shop_name;
            private String take_In;
            /**
             * Stored as strings; nothing here loads or checks them as images.
             */
            private String shop_door_picture;
            private String qr_code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getTake_In() {
                return take_In;
            }

            public void setTake_In(String take_In) {
                this.take_In = take_In;
            }

            public String getShop_door_picture() {
                return shop_door_picture;
            }

            public void setShop_door_picture(String shop_door_picture) {
                this.shop_door_picture = shop_door_picture;
            }

            public String getQr_code() {
                return qr_code;
            }

            public void setQr_code(String qr_code) {
                this.qr_code = qr_code;
            }
        }

        /**
         * Declares no fields, so it keeps no data whatever it is filled from.
         */
        public static class ChoosefanliBean {
        }
    }
}
