/*
 * Holds a shop detail reply: an int code and a ResultBean with a ShopInfoBean, the pingtai,
 * shangjia and dindan_num strings, and a list of GoodsBean items. ShopInfoBean and GoodsBean
 * implement Serializable, so each can be written with Java serialization on its own, while
 * ResultBean and the outer class cannot. ShopInfoBean carries pingtai and shangjia fields of its
 * own. ResultBean's setters never write into shop_info, so each pair holds whatever it was set to.
 */
package com.zendeza.fanli.sg.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDetBean {

    private int code;
    /**
     * Null until setResult runs, and code defaults to 0.
     */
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
         * Null until setShop_info runs. setPingtai and setShangjia here change only this
         * ResultBean, not the same-named fields inside shop_info.
         */
        private ShopInfoBean shop_info;
        private String pingtai;
        private String shangjia;
        private String dindan_num;
        /**
         * Null until setGoods runs. Each GoodsBean is Serializable by itself, so a single item can
         * be serialized without its ResultBean.
         */
        private List<GoodsBean> goods;

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public void setShop_info(ShopInfoBean shop_info) {
            this.shop_info = shop_info;
        }

        public String getPingtai() {
            return pingtai;
        }

        public void setPingtai(String pingtai) {
            this.pingtai = pingtai;
        }

        public String getShangjia() {
            return shangjia;
        }

        public void setShangjia(String shangjia) {
            this.shangjia = shangjia;
        }

        public String getDindan_num() {
            return dindan_num;
        }

        public void setDindan_num(String dindan_num) {
            this.dindan_num = dindan_num;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * pingtai and shangjia are copied in from the ResultBean by the app. Industry is read as a
         * field.
         */
        public static class ShopInfoBean implements Serializable {

            /**
             * Every field is a String, so serializing a ShopInfoBean needs only its own fields. No
             * serialVersionUID is declared, so the JVM derives one from the class shape, and
             * adding or renaming a field stops older serialized copies from loading.
             */
            private String id;
            private String shop_name;
            private String shop_phone;
            private String pinpoint;
            /**
             * Public and capitalized unlike its neighbours. getIndustry and setIndustry read and
             * write this same field, so direct field access and the accessors always agree.
             */
            public String Industry;
            /**
             * Coordinates are text, so parse them with Double.parseDouble before any numeric use,
             * and expect a NumberFormatException for an empty or non-numeric string.
             */
            private String latitude;
            private String longitude;
            private String shop_door_picture;
            private String shop_environment_picture;
            /**
             * Separate from ResultBean's pingtai and shangjia, these stay null until setPingtai or
             * setShangjia is called on this ShopInfoBean itself.
             */
            private String pingtai;
            private String shangjia;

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

            public String getShop_phone() {
                return shop_phone;
            }

            public void setShop_phone(String shop_phone) {
                this.shop_phone = shop_phone;
            }

            public String getPinpoint() {
                return pinpoint;
            }

            public void setPinpoint(String pinpoint) {
                this.pinpoint = pinpoint;
            }

            public String getIndustry() {
                return Industry;
            }

            public void setIndustry(String Industry) {
                this.Industry = Industry;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getShop_door_picture() {
                return shop_door_picture;
            }

            public void setShop_door_picture(String shop_door_picture) {
                this.shop_door_picture = shop_door_picture;
            }

            public String getShop_environment_picture() {
                return shop_environment_picture;
            }

            public void setShop_environment_picture(String shop_environment_picture) {
                this.shop_environment_picture = shop_environment_picture;
            }

            public String getPingtai() {
                return pingtai;
            }

            public void setPingtai(String pingtai) {
                this.pingtai = pingtai;
            }

            public String getShangjia() {
                return shangjia;
            }

            public void setShangjia(String shangjia) {
                this.shangjia = shangjia;
            }
        }

        /**
         * A Serializable item of four strings. sell_price stays text, so a price such as "19.90"
         * must be parsed, with BigDecimal keeping the two decimals exact.
         */
        public static class GoodsBean implements Serializable {

            private String wares_id;
            private String wares_name;
            private String sell_price;
            /**
             * The field name has a double underscore, and getPic__image and setPic__image repeat
             * it, so renaming one side alone breaks the pair.
             */
            private String pic__image;

            public String getWares_id() {
                return wares_id;
            }

            public void setWares_id(String wares_id) {
                this.wares_id = wares_id;
            }

            public String getWares_name() {
                return wares_name;
            }

            public void setWares_name(String wares_name) {
                this.wares_name = wares_name;
            }

            public String getSell_price() {
                return sell_price;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public String getPic__image() {
                return pic__image;
            }

            public void setPic__image(String pic__image) {
                this.pic__image = pic__image;
            }
        }
    }
}
