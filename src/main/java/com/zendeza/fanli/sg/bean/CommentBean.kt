/*
 * Holds a reply carrying a list of comment entries, with all fields left nullable so that missing
 * keys stay null.
 */
package com.zendeza.fanli.sg.bean

class CommentBean {

    var code: Int = 0
    var msg: String? = null
    var result: List<ResultBean>? = null

    class ResultBean {

        var content: String? = null
        var score: String? = null
        /**
         * Both nick_name and nickname exist. Gson fills each one only from the key with the exact
         * same spelling, so a reply may fill one of them and leave the other null.
         */
        var nick_name: String? = null
        var date: String? = null
        var name: String? = null
        var id: String? = null
        var user_id: String? = null
        var cid: String? = null
        var zan: String? = null
        var apply_content: String? = null
        var is_read: String? = null
        var status: String? = null
        var type: String? = null
        var add_time: String? = null
        var update_time: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var title: String? = null
        var pic: String? = null
    }
}
