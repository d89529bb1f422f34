/*
 * Holds the parsed reply for a single address record: a status code, a message and one result.
 */
package com.zendeza.fanli.sg.bean

class AreaDetailBean {

    /**
     * Kept as a String here, while the list beans hold code as an Int.
     */
    var code: String? = null
    var msg: String? = null
    var result: ResultBean? = null

    /**
     * Stores each region as a pair of id and name fields.
     */
    class ResultBean {

        var id: String? = null
        var uid: String? = null
        var name: String? = null
        var phone: String? = null
        var address: String? = null
        var addtime: String? = null
        var state: String? = null
        var province_id: String? = null
        var province: String? = null
        var city_id: String? = null
        var city: String? = null
        var area_id: String? = null
        var area: String? = null
    }
}
