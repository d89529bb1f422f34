/*
 * Keeps app settings and two search histories in SPUtils storage under fixed string keys, so the
 * values outlive the process. Most getters and setters read or write one key each and return a
 * default when nothing is stored. Each history is a Gson JSON array of strings: the add methods
 * decode it, put a new key first and encode it again, the get methods decode it into a list, and
 * the close methods blank it. isVersion and isBCopy compare a key with the one stored by the
 * previous call and then replace it.
 */
package com.zendeza.fanli.sg.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 *Describe:存储值
 */
object Token {
    /**
     * Held only in memory, as is ggImage, so it returns to its initial value when the object is
     * created again.
     */
    var ifShow:Boolean = true

    fun getHistory():List<String>{
        val ss = SPUtils.getString("HISTORY","")
        Logger.d("dddddd", "getHistory==ss =$ss" )
        // Gson returns null for an empty string, and the Elvis fallback turns that into an empty
        // list.
        val gs = Gson().fromJson<ArrayList<String>>(ss , object : TypeToken<ArrayList<String>>() {}.type)
        return gs ?: ArrayList()
    }

    fun getStoreHistory():List<String>{
        val ss = SPUtils.getString("STOREHISTORY","")
        Logger.d("dddddd", "getHistory==ss =$ss" )
        val gs = Gson().fromJson<ArrayList<String>>(ss , object : TypeToken<ArrayList<String>>() {}.type)
        return gs ?: ArrayList()
    }

    fun getGuize(): String? {
        return SPUtils.getString("guize", "")
    }

    fun setGuize(guize:String?){
        SPUtils.saveString("guize",guize)
    }

    fun getAgent(): Boolean? {
        return SPUtils.getBoolean("agent", true)
    }

    fun setAgent(agent:Boolean?){
        // agent must not be null, because the !! throws a NullPointerException.
        SPUtils.saveBoolean("agent",agent!!)
    }

    fun getGgTime(): Long? {
        return SPUtils.getLong("ggTime", 0)
    }

    fun setGgTime(ggTime:Long?){
        SPUtils.saveLong("ggTime",ggTime!!)
    }

     var ggImage = 0

     /**
      * Has no backing field, so every get and set goes straight to storage.
      */
     var tklStr: String?
        get() = SPUtils.getString("tklstr", "")
        set(agent) {
            SPUtils.saveString("tklstr", agent)
        }

    fun addHistory(key:String){
        val ssHistory = SPUtils.getString("HISTORY","")
        var gs:MutableList<String>? = Gson().fromJson(ssHistory, object : TypeToken<List<String>>() {
        }.type)
        // With no saved list the key goes in at once. The duplicate scan below then finds it, so
        // the saved list is just [key].
        if (gs==null){
            gs=ArrayList<String>()
            gs.add(0,key)
        }
        var ss = false
        if (gs.size!=0){
            // A key that is already present keeps its place and is not moved to the front.
            for (i in 0 until gs.size){
                if (gs[i]==key){
                    ss=true
                }
            }
        }
        if (ss==false){
            // The newest key goes to index 0, so adding a and then b saves [b, a].
            gs.add(0,key)
        }
        SPUtils.saveString("HISTORY",Gson().toJson(gs))
    }

    fun addStoreHistory(key:String){
        val ssHistory = SPUtils.getString("STOREHISTORY","")
        var gs:MutableList<String>? = Gson().fromJson(ssHistory, object : TypeToken<List<String>>() {
        }.type)
        if (gs==null){
            gs=ArrayList<String>()
            gs.add(0,key)
        }
        var ss = false
        if (gs.size!=0){
            for (i in 0 until gs.size){
                if (gs[i]==key){
                    ss=true
                }
            }
        }
        if (ss==false){
            gs.add(0,key)
        }
        SPUtils.saveString("STOREHISTORY",Gson().toJson(gs))
    }

    fun closeHistory(){
        // After this, getHistory decodes the blank string to null and returns an empty list.
        SPUtils.saveString("HISTORY","")
    }

    fun closeStoreHistory(){
        SPUtils.saveString("STOREHISTORY","")
    }

    fun isVersion(key:String):Boolean?{
        // For calls with 2, 2 and then 3, the second call returns true and the third returns
        // false.
        var s:Boolean? = key==SPUtils.getString("version","")
        // The key is saved after the comparison, so the next call is compared against this one.
        SPUtils.saveString("version",key)
        return s
    }

    fun is_shop(): String? {
        // Returns "0" when nothing has been saved.
        return SPUtils.getString("is_shop", "0")
    }

    fun set_shop(isShop:String?){
        SPUtils.saveString("is_shop",isShop)
    }

    fun getShantu(): String? {
        return SPUtils.getString("shantu", "")
    }

    fun setShantu(shantu:String?){
        SPUtils.saveString("shantu",shantu)
    }

    fun getCity(): String? {
        return SPUtils.getString("city", "")
    }

    fun setCity(city:String?){
        SPUtils.saveString("city",city)
    }

    fun getRelation_id(): String? {
        return SPUtils.getString("relation_id", "")
    }

    fun setRelation_id(relationId:String?){
        SPUtils.saveString("relation_id",relationId)
    }

    fun getInvitation(): String? {
        return SPUtils.getString("invitation", "")
    }

    fun setInvitation(invitation:String?){
        SPUtils.saveString("invitation",invitation)
    }

    fun getTb_openid(): String? {
        return SPUtils.getString("tb_openid", "")
    }

    fun setTb_openid(tbOpenid:String?){
        SPUtils.saveString("tb_openid",tbOpenid)
    }

    fun getYuming(): String? {
        return SPUtils.getString("yuming", "http://203.0.113.19")
    }

    fun setYuming(yuming:String?){
        SPUtils.saveString("yuming",yuming)
    }

    fun isBCopy(key:String):Boolean{
        var ss = false
        var us=SPUtils.getString("isBCopy","")
        Logger.e("SelftaoSearchDialog", "ss ==$us")
        Logger.e("SelftaoSearchDialog", "key ==$key")
        Logger.e("SelftaoSearchDialog", "ss ==" + (key == us))
        ss=key==us
        // Storing the key after the comparison works the same way as in isVersion.
        addKey(key)
        return ss
    }

    fun addKey(key: String){
        SPUtils.saveString("isBCopy",key)
    }


     var tklList = "\uD83D\uDC49\u6dd8\u5b80\u2521\u0113\uD83D\uDC48"

}
