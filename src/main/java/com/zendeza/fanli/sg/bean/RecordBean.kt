/*
 * Holds a response of a numeric code, a message and a nullable list of entries whose class gathers
 * many optional fields. Several entry getters replace a null backing value on read: some give
 * empty text, some give "0" and one gives "1". Two getters fall back to another field instead, so
 * their result depends on what else was set. Setters still store null, and the substitution
 * happens only when the field is read.
 */
package com.zendeza.fanli.sg.bean

class RecordBean {

    var code = 0
    var msg: String? = null
    var result: List<ResultBean>? = null

    class ResultBean {
        var id: String? = null
        var nickname: String? = null
        var title: String? = null
        var maincontent: String? = null
        var pay_money: String? = null
            get() = if (field == null) "" else field
        var fanli: String? = null
            get() = if (field == null) "0" else field
        var info: String? = null
        var state: String? = null
        var score: String? = null
        var body: String? = null
        var add_time: String? = null
        var update_time: String? = null
        var reason: String? = null
            get() = if (field == null) refuse else field
        var v_state = 0
        var avatar: String? = null

        var shop_name: String? = null
            get() = if (field == null) body else field

        var money: String? = null

        var balance: String? = null
        var createtime: String? = null
            get() = if (field == null) "" else field
        var fans: String? = null
        var intro: String? = null
        var name: String? = null
        var phone: String? = null

        var state_type: String? = null
            get() = if (field == null) "" else field
        var state_name: String? = null
            get() = if (field == null) "" else field
        var payee_real_name: String? = null

        var payee_account: String? = null

        var discount_money: String? = null
            get() = if (field == null) "0" else field
        /**
         * Unlike most fields here addtime is a nullable Long, and its getter substitutes nothing,
         * so it reads null until set.
         */
        var addtime: Long? = null

        var num_iid: String? = null

        var goods_id: String? = null
            get() = if (field == null) "0" else field

        var order_id: String? = null

        var goods_num: String? = null

        var goods_price: String? = null
            get() = if (field == null) "0" else field

        var create_time: String? = null

        var good_image: String? = null

        var user_id: String? = null

        var url: String? = null

        var goods_type: String? = null

        var refuse: String? = null
            get() = if (field == null) "" else field

        var pay_status: String? = null

        var pay_price: String? = null

        var pict_url: String? = null

        var shiji: String? = null
            get() = if (field == null) "0" else field

        var shouxufei: String? = null
            get() = if (field == null) "0" else field

        var integral_s: String? = null
            get() = if (field == null) "0" else field

        var type: String? = null

        /**
         * Defaults to "1" rather than "0" when unset, the only getter here with that default.
         */
        var trea_coupon: String? = null
            get() = if (field == null) "1" else field

        var coupon_price: String? = null
            get() = if (field == null) "0" else field

        var reserve_price: String? = null

        var style: String? = null

        var status: String? = null
        var pic_image: String? = null
        var charge: String? = null
            get() = if (field == null) "0" else field
        var ali_account: String? = null
    }
}
