/*
 * Holds a post feed reply: a code and a result with the sharer's name and avatar, a list of posts
 * and a list of share-title materials. Each post carries its author, time, text, share count and a
 * list of goods. Each goods entry has a main picture, a list of small image URLs, a title and
 * price strings. The small_images list has the type CircleChildItemAdapter2 takes for a post's
 * picture grid.
 */
package com.zendeza.fanli.sg.bean;

import java.util.ArrayList;
import java.util.List;

public class CircleListBean {

    private int code;
    /**
     * Null when the reply has no result key; each nested list can likewise be null rather than
     * empty.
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

        private String share_name;
        private String share_avatar;
        /**
         * Posts in reply order; each post's picts holds its goods entries.
         */
        private List<DataBean> data;
        /**
         * Separate from data: each entry carries only a share title, and no field here links it to
         * a post.
         */
        private List<Source_material> source_material;

        public String getShare_name() {
            return share_name;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getShare_avatar() {
            return share_avatar;
        }

        public void setShare_avatar(String share_avatar) {
            this.share_avatar = share_avatar;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<Source_material> getSource_material() {
            return source_material;
        }

        public void setSource_material(List<Source_material> source_material) {
            this.source_material = source_material;
        }

        public static class DataBean {

            /**
             * The post's num_iid and each PictBean's num_iid are separate fields, and nothing here
             * links or checks them.
             */
            private String id;
            private String num_iid;
            private String user_name;
            private String avatar_image;
            /**
             * add_time is the raw string from the reply; no date parsing happens here.
             */
            private String add_time;
            private String intro;
            private String comment;
            /**
             * A string, so parse it before arithmetic, e.g. Integer.parseInt("12"); a null or
             * non-numeric value throws.
             */
            private String share_num;
            private List<PictBean> picts;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNum_iid() {
                return num_iid;
            }

            public void setNum_iid(String num_iid) {
                this.num_iid = num_iid;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAvatar_image() {
                return avatar_image;
            }

            public void setAvatar_image(String avatar_image) {
                this.avatar_image = avatar_image;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getShare_num() {
                return share_num;
            }

            public void setShare_num(String share_num) {
                this.share_num = share_num;
            }

            public List<PictBean> getPicts() {
                return picts;
            }

            public void setPicts(List<PictBean> picts) {
                this.picts = picts;
            }

            public static class PictBean {

                private String num_iid;
                private String pict_url;
                /**
                 * Declared as ArrayList so it can be passed straight to putStringArrayListExtra,
                 * which needs that type.
                 */
                private ArrayList<String> small_images;
                private String title;
                /**
                 * price, coupon_price and coupon_money are independent strings, e.g. a price of
                 * "20" with coupon_money "5" does not set coupon_price to "15" here.
                 */
                private String price;
                private String coupon_price;
                private String coupon_money;
                /**
                 * The raw string from the reply; no values are checked here.
                 */
                private String user_type;

                public String getNum_iid() {
                    return num_iid;
                }

                public void setNum_iid(String num_iid) {
                    this.num_iid = num_iid;
                }

                public String getPict_url() {
                    return pict_url;
                }

                public void setPict_url(String pict_url) {
                    this.pict_url = pict_url;
                }

                public ArrayList<String> getSmall_images() {
                    return small_images;
                }

                public void setSmall_images(ArrayList<String> small_images) {
                    this.small_images = small_images;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getCoupon_price() {
                    return coupon_price;
                }

                public void setCoupon_price(String coupon_price) {
                    this.coupon_price = coupon_price;
                }

                public String getCoupon_money() {
                    return coupon_money;
                }

                public void setCoupon_money(String coupon_money) {
                    this.coupon_money = coupon_money;
                }

                public String getUser_type() {
                    return user_type;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }
            }
        }

        /**
         * share_title is read as a field.
         */
        public static class Source_material {

            /**
             * Public and also behind accessors, so it can be read or written either way; both
             * routes touch the same field.
             */
            public String share_title;

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }
        }
    }
}
