/*
 * Holds a reply with an int code and a ResultBean combining one image string with two lists.
 * InfoBean entries each hold a shop title, shop URL and picture URL, and CateBean entries each
 * hold an id and a name. Both lists are stored and returned as the same instances, and no field
 * links a shop in info to a category in cate.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class ShopBean {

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

        private String image;
        /**
         * Null until setInfo runs, and cate stays null until setCate runs, so check each list
         * separately since one may be set while the other is not.
         */
        private List<InfoBean> info;
        private List<CateBean> cate;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        public void setCate(List<CateBean> cate) {
            this.cate = cate;
        }

        public static class InfoBean {

            private String shop_title;
            private String shop_url;
            private String pict_url;

            public String getShop_title() {
                return shop_title;
            }

            public void setShop_title(String shop_title) {
                this.shop_title = shop_title;
            }

            public String getShop_url() {
                return shop_url;
            }

            public void setShop_url(String shop_url) {
                this.shop_url = shop_url;
            }

            public String getPict_url() {
                return pict_url;
            }

            public void setPict_url(String pict_url) {
                this.pict_url = pict_url;
            }
        }

        public static class CateBean {

            /**
             * id is a String, so comparing ids needs equals rather than ==, and "2" and "02" count
             * as different ids.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
