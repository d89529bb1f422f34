/*
 * Reads and writes the app's key-value settings (login token, account, profile, location, level
 * and version) through one static SharedPreferences handle. An accessor that finds the handle null
 * opens a file named config from MyApp.context, or from the caller's context in getInt. The first
 * getInstance call runs the constructor, which replaces the handle with a file named after the
 * package, even if config was already open. From then on every accessor uses the package-named
 * file. Every save commits synchronously.
 */
package com.zendeza.fanli.sg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendeza.fanli.sg.base.MyApp;

/**
 * SharedPreferences的封装
 * 实现存储数据
 */

public class SPUtils {
    /**
     * Shared by every static method; stays null until getInstance or the first accessor sets it.
     */
    private static SharedPreferences sp = null;
    private static SPUtils instance = null;
    private SPUtils(Context context){
        //para1 sharepreference 的文件名称，强烈建议其中加入包名，减少冲突
        //para2 文件的操作模式 私有的
        sp = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from creating two instances; only the first call's context is
     * used, and only as its application context.
     */
    public synchronized static SPUtils getInstance(Context context){

        if (instance == null){
            instance = new SPUtils(context.getApplicationContext());

        }
        return instance;
    }

    /**
     * A missing token yields the empty string, which isLogin treats as logged out.
     */
    public static String getToken(){
        String token = getString(Constant.TOKEN,"");
        return token;
    }

    /**
     * True for any non-empty token, so after saveToken("") this returns false.
     */
    public static Boolean isLogin(){
        return !getToken().equals("");
    }

    public static String getRid(){
        return getString(Constant.RID,"");
    }

    /**
     * Coordinates are stored as strings; with nothing saved the result is the text 0.0, which
     * callers must parse themselves.
     */
    public static String getLat(){
        return getString("lat","0.0");
    }

    public static String getLng(){
        return getString("lng","0.0");
    }

    public static String getPhone(){
        return getString(Constant.PHONE,"");
    }

    public static String getAlipay(){
        return getString(Constant.ALIPAY,"");
    }

    public static String getAliName(){
        return getString(Constant.ALINAME,"");
    }

    public static String getHeadUrl(){
         return getString(Constant.HEAD_URL,"");
    }

    public static String getNickName(){
        return getString(Constant.NICK_NAME,"");
    }

    /**
     * Each save first makes sure the handle exists, then commits on the calling thread, blocking
     * until the write finishes.
     */
    public static void savePhone(String phone){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString(Constant.PHONE,phone).commit();
    }
    public static String getID(){
        return getString(Constant.ID,"");
    }
    public static void saveID(String id){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString(Constant.ID,id).commit();
    }
    public static String getAdCode(){
        return getString("AdCode","");
    }
    public static void saveAdCode(String adCode){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString("AdCode",adCode).commit();
    }

    public static String getDistrict(){
        return getString("District","");
    }
    public static void saveDistrict(String District){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString("District",District).commit();
    }

    public static String getAddress(){
        return getString("address","");
    }
    public static void saveAddress(String address){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString("address",address).commit();
    }

    public static String getProvince(){
        return getString("province","");
    }
    public static void saveProvince(String province){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString("province",province).commit();
    }
    public static String getCity(){
        return getString("city","");
    }
    public static void saveCity(String city){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString("city",city).commit();
    }


    public static void saveHeadUrl(String url){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString(Constant.HEAD_URL,url).commit();
    }

    public static void saveNickName(String nickName){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString(Constant.NICK_NAME,nickName).commit();
    }

    /**
     * Version has only a writer here; reading it means calling getString with the key version.
     */
    public static void saveVersion(String versionName){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString("version",versionName).commit();
    }

    /**
     * Level defaults to the string 1 when nothing is stored.
     */
    public static String getLevel(){
       return getString(Constant.LEVEL,"1");
    }
    public static void saveLevel(String level){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putString(Constant.LEVEL,level).commit();

    }
    ///////////////////////////////////基本类型的存取///////////////////////////////////

    public static long getLong(String Key,Long latency){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }

        // latency is a boxed Long used as the default; passing null throws a NullPointerException
        // when it is unboxed for sp.getLong.
        return sp.getLong(Key,latency);
    }
    public static void saveBoolean(String Key,boolean isauto){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        //存储数据
        sp.edit().putBoolean(Key,isauto).commit();
    }

    public static void saveLong(String key, long value) {
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putLong(key,value).commit();
    }

    public static void saveInt(String key, int value) {
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key,value).commit();
    }

    public static boolean getBoolean(String Key,boolean flag){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        return sp.getBoolean(Key,flag);
    }
    /**
     * Despite its name, Key is the value stored under Constant.ALINAME.
     */
    public static void saveAliName(String Key){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        //存储数据
        sp.edit().putString(Constant.ALINAME,Key).commit();
    }
    public static void saveAlipay(String Key){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        //存储数据
        sp.edit().putString(Constant.ALIPAY,Key).commit();
    }

    /**
     * General string writer that the fixed-key savers mirror; lat is the value, whatever the key.
     */
    public static void saveString(String Key,String lat){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        //存储数据
        sp.edit().putString(Key,lat).commit();
    }


    public static void saveToken(String token){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        //存储数据
        sp.edit().putString(Constant.TOKEN,token).commit();
    }
    public static void saveRid(String rid){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        //存储数据
        sp.edit().putString(Constant.RID,rid).commit();
    }

    /**
     * Every named string getter routes through here and shares its lazy fallback; deftext is
     * returned when the key is absent.
     */
    public static String getString(String Key,String deftext){
        if (sp == null){
            sp = MyApp.context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        return sp.getString(Key,deftext);
    }

    /**
     * Unlike the other accessors, this fallback opens config from the caller's context rather than
     * MyApp.context, so context is used only while the handle is still null.
     */
    public static int getInt(Context context,String Key,int defvalue){
        if (sp == null){
            sp = context.getSharedPreferences("config",Context.MODE_PRIVATE);
        }
        return sp.getInt(Key,defvalue);
    }

}
