/*
 * Holds the parsed reply for a list of addresses.
 */
package com.zendeza.fanli.sg.bean

import java.io.Serializable

class AreaListBean {

    var code: Int = 0
    var msg: String? = null
    var result: List<ResultBean>? = null

    /**
     * Serializable, so a single entry can be passed through Java serialization by itself.
     */
    class ResultBean : Serializable {

        var id: String? = null
        var name: String? = null
        var phone: String? = null
        var address: String? = null
        var state: String? = null
        var province_name: String? = null
        var city_name: String? = null
        var area_name: String? = null
    }
}
