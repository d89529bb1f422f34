/*
 * Holds a response made of a message, a status code and a list of item records whose fields are
 * all strings. Several item getters replace null with a default, so code that reads them gets "0"
 * for counts and an empty string for text.
 */
package com.zendeza.fanli.sg.self

import java.io.Serializable

class SelfGoodsBean {

    var msg: String? = null
    var code: Int = 0
    var result: List<ResultBean>? = null

    /**
     * ResultBean implements Serializable, so an item can be put in an Intent or Bundle extra; the
     * outer bean does not.
     */
    class ResultBean : Serializable {

        var id: String? = null
        var listorder: String? = null
        var createtime: String? = null
        var updatetime: String? = null
        var title: String? = null
        var pict_url: String? = null
        var price: String? = null
        var require_points: String? = null
        var start_time: String? = null
        var end_time: String? = null
        /**
         * The getter returns "0" when no value was set, so callers can parse the number without a
         * null check; peoples_now and trea_coupon do the same.
         */
        var peoples_all: String? = null
            get() {
                return if (field == null) "0" else field
            }
        var content: String? = null
        var peoples_now: String? = null
            get() {
                return if (field == null) "0" else field
            }
        var trea_coupon: String? = null
            get() {
                return if (field == null) "0" else field
            }
        /**
         * A null here reads back as an empty string, as do courier_number and express_name, so
         * these can go into a TextView as they are.
         */
        var nick_name: String? = null
            get() {
                return if (field == null) "" else field
            }
        var ex_code: String? = null
        var status: String? = null
        var state: String? = null
        var courier_number: String? = null
            get() {
                return if (field == null) "" else field
            }
        var express_name: String? = null
            get() {
                return if (field == null) "" else field
            }
        var avatar: List<String>? = null
    }
}
