/*
 * Holds the server endpoint addresses the app requests, as one shared object. Most entries are
 * paths starting with a slash, which HttpClient's JSON get and post join to Constant.HTTP at call
 * time. A few are full addresses, and UPDATESTATUS is stored already joined. Every value is set in
 * the init block, which runs once when HttpAPI is first touched, and only GETPIC can be reassigned
 * from outside.
 */
package com.zendeza.fanli.sg.https

import com.zendeza.fanli.sg.utils.Constant

object HttpAPI {
    /**
     * GETADDRESS, HDKCATEGOODS, HOMEGOODS and HOMEBANNER start empty here and get their paths only
     * in init. Since init finishes before any outside read, callers never see the empty value.
     */
    var GETADDRESS =""
        private set
    var HDKCATEGOODS =""
        private set
    var HOMEGOODS =""
        private set
    /**
     * Declared without a value, so the init block must assign it exactly once. It ends in
     * versions= so a caller appends a version string, and it already carries Constant.HTTP, so it
     * must not go through the wrappers that prefix again.
     */
    val UPDATESTATUS: String
    var HOMEBANNER =""
        private set

    /**
     * YINSI, TONGHU, RULES and RULES_GUIZE are complete addresses rather than paths, so joining
     * them to Constant.HTTP would yield a broken address.
     */
    var YINSI ="http://www.company.example/yinsi/"
        private set

    var TONGHU ="http://www.company.example/yonghuzhengce/"
        private set

    var IFSHOW ="/addons/taobaoke/index/ifshow?ifshow=1"
        private set

    /**
     * The only property here with a public setter. A value assigned from outside stays, because
     * init has already run by the time other code can write it.
     */
    var GETPIC ="/addons/taobaoke/index/getpic"

    var DELETEADDRESS ="/index/My/deleteAddress"
        private set

    var GETADDRESSDETAIL="/index/My/getAddressDetail"
        private set

    var ADDADDRESS="/index/My/addAddress"
        private set

    var GET_ONE_USER_STATISTICS="/addons/taobaoke/alluse/get_one_user_statistics"
        private set

    var GET_TAOKOULING_ZIFU="/index/index/get_taokouling_zifu"
        private set

    var SAVEHEADPIC="/index/My/saveHeadPic"
        private set

    var UPDATEADDRESS="/index/My/updateAddress"
        private set

    var MY_TEAM_LIST_NEW="/index/Team/my_team_list_new"
        private set

    var TEAMMEMBERS="/index/team/TeamMembers"
        private set

    var RULES ="http://rules.example/index/onebuy/rules?id=93"
        private set

    var RULES_GUIZE ="http://rules.example/index/onebuy/rules?id=92"
        private set

    var SHENGC ="/index/City/sheng"
        private set

    var SHI ="/index/City/shi"
        private set

    var QV="/index/City/qu"
        private set

    var BANNER="/index/Index/banner"
        private set

    var GENERALLYSS="/index/index/generallyss"
        private set

    /**
     * Runs after every property initializer above, so these assignments decide the final values.
     * Where a property is assigned twice, the later line wins. HOMEBANNER and BANNER end up with
     * the same path.
     */
    init {
        ADDADDRESS="/index/My/addAddress"
        BANNER="/index/Index/banner"
        DELETEADDRESS="/index/My/deleteAddress"
        GENERALLYSS="/index/index/generallyss"
        GETADDRESS="/index/My/getAddress"
        GETADDRESSDETAIL="/index/My/getAddressDetail"
        GET_ONE_USER_STATISTICS="/addons/taobaoke/alluse/get_one_user_statistics"
        GET_TAOKOULING_ZIFU="/index/index/get_taokouling_zifu"
        HDKCATEGOODS="/index/SpendMoney/hdkcategoods"
        HOMEBANNER="/index/Index/banner"
        HOMEGOODS="/index/Spendmoney/home_share_goods_sb"
        IFSHOW="/addons/taobaoke/index/ifshow?ifshow=1"
        MY_TEAM_LIST_NEW="/index/Team/my_team_list_new"
        QV="/index/City/qu"
        RULES="http://rules.example/index/onebuy/rules?id=93"
        RULES_GUIZE="http://rules.example/index/onebuy/rules?id=92"
        SAVEHEADPIC="/index/My/saveHeadPic"
        SHENGC="/index/City/sheng"
        SHI="/index/City/shi"
        TEAMMEMBERS="/index/team/TeamMembers"
        TONGHU="http://www.company.example/yonghuzhengce/"
        UPDATEADDRESS="/index/My/updateAddress"
        YINSI="http://www.company.example/yinsi/"
        GETADDRESS="/index/My/getAddress"
        HDKCATEGOODS="/index/SpendMoney/hdkcategoods"
        HOMEGOODS="/index/Spendmoney/home_share_goods_sb"
        HOMEBANNER="/index/Index/banner"
        UPDATESTATUS=Constant.HTTP + "/index/System/control?versions="
        YINSI="http://www.company.example/yinsi/"
        TONGHU="http://www.company.example/yonghuzhengce/"
        IFSHOW="/addons/taobaoke/index/ifshow?ifshow=1"
        GETPIC="/addons/taobaoke/index/getpic"
        DELETEADDRESS="/index/My/deleteAddress"
        GETADDRESSDETAIL="/index/My/getAddressDetail"
        ADDADDRESS="/index/My/addAddress"
        GET_ONE_USER_STATISTICS="/addons/taobaoke/alluse/get_one_user_statistics"
        GET_TAOKOULING_ZIFU="/index/index/get_taokouling_zifu"
        SAVEHEADPIC="/index/My/saveHeadPic"
        UPDATEADDRESS="/index/My/updateAddress"
        MY_TEAM_LIST_NEW="/index/Team/my_team_list_new"
        TEAMMEMBERS="/index/team/TeamMembers"
        RULES="http://rules.example/index/onebuy/rules?id=93"
        RULES_GUIZE="http://rules.example/index/onebuy/rules?id=92"
        SHENGC="/index/City/sheng"
        SHI="/index/City/shi"
        QV="/index/City/qu"
        BANNER="/index/Index/banner"
        GENERALLYSS="/index/index/generallyss"
    }
}
