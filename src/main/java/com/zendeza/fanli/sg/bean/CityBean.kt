/*
 * Holds a reply whose result is a list of entries, each with an id, a name and a pid.
 */
package com.zendeza.fanli.sg.bean

import java.io.Serializable

class CityBean : Serializable {

    /**
     * Defaults to 0 when the JSON has no code key.
     */
    var code: Int = 0

    var id: String? = null
    var goods_type: String? = null
    var title: String? = null
    var pic: String? = null
    var msg: String? = null
    var onebuy_id: String? = null
    var result: List<ResultBean>? = null

    class ResultBean : Serializable {
        var id: String? = null
        var name: String? = null
        var pid: String? = null
    }
}
