/*
 * Holds a response of a numeric code that starts at 0, a message and a nullable list of entries.
 * The private fields are reached only through the explicit getter and setter pairs.
 */
package com.zendeza.fanli.sg.bean

class MoneyListBean {

    private var code = 0
    private var msg: String? = null
    private var result: List<ResultBean>? = null
    fun getCode(): Int {
        return code
    }

    fun setCode(code: Int) {
        this.code = code
    }

    fun getMsg(): String? {
        return msg
    }

    fun setMsg(msg: String?) {
        this.msg = msg
    }

    fun getResult(): List<ResultBean>? {
        return result
    }

    fun setResult(result: List<ResultBean>?) {
        this.result = result
    }

    /**
     * Every field is a nullable String that starts as null, and no getter substitutes a default,
     * so readers must handle null.
     */
    class ResultBean {
        var id: String? = null
        var u_id: String? = null
        var money: String? = null
        var c_time: String? = null
        var pay_money: String? = null
        var leyoubi: String? = null
        var pay_time: String? = null
        var shop_uid: String? = null
        var shop_id: String? = null
        var username: String? = null
        var remarks: String? = null
        var nick_name: String? = null
        var shop_name: String? = null

    }
}
