/*
 * Holds a response of a numeric code, a message and a single nullable result whose fields are all
 * nullable strings with no defaults.
 */
package com.zendeza.fanli.sg.bean

class PayInfoBean {
    var code = 0
    var msg: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var banner: String? = null
        var name: String? = null
        var avatar: String? = null
        var money: String? = null
        var up: String? = null
        var uptime: String? = null
        var discountmoney: String? = null
        var list: String? = null
    }
}
