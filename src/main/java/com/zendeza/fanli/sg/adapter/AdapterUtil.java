/*
 * Builds the RecyclerView adapters behind the app's list screens, plus the image-loading helpers
 * those adapters share. Each static factory returns an anonymous adapter: most extend the external
 * two-parameter BaseQuickAdapter with a fixed row layout, while getNearbyData, getHomeListData and
 * getTwoHomeListData extend this package's one-parameter BaseQuickAdapter and also supply a
 * vlayout LayoutHelper. In each adapter, convert fills one recycled row from its bean: it sets
 * texts, picks badge icons from a type code, toggles views, and in most adapters installs click
 * listeners that open a screen, copy an order number or hand the bean to a caller's callback.
 * Images load either through the Fresco helpers at the bottom (setImg, setImgB,
 * setControllerListener2 and their variants) or through Picasso. Besides the row beans, rows read
 * app-wide static values such as MyApp.width, Constant.HTTP and SPUtils.getLevel().
 */
package com.zendeza.fanli.sg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.activity.GoodDetailsActivity;
import com.zendeza.fanli.sg.activity.GoodVideoDetailsActivity;
import com.zendeza.fanli.sg.activity.WebActivity;
import com.zendeza.fanli.sg.activity.store.ShopDetActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.bean.GoodLikeListBean;
import com.zendeza.fanli.sg.bean.HelpMyBean;
import com.zendeza.fanli.sg.bean.HomeTypeListBean;
import com.zendeza.fanli.sg.bean.JDBean;
import com.zendeza.fanli.sg.bean.MarketBean;
import com.zendeza.fanli.sg.bean.MyOrderListBean;
import com.zendeza.fanli.sg.bean.MyVIPListBean;
import com.zendeza.fanli.sg.bean.NearbyBean;
import com.zendeza.fanli.sg.bean.PotDesBean;
import com.zendeza.fanli.sg.bean.RankBesn;
import com.zendeza.fanli.sg.bean.RecordBean;
import com.zendeza.fanli.sg.bean.SystemBean;
import com.zendeza.fanli.sg.bean.VideoHelpBean;
import com.zendeza.fanli.sg.bean.VideoListBean;
import com.zendeza.fanli.sg.newbean.TaoOrderBean;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.DateUtils;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.SPUtils;
import com.zendeza.fanli.sg.utils.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

/**
 * Holds only static members: adapter factories, four nested callback interfaces, the image helpers
 * and one constant String. No instance state exists, so each factory call returns an independent
 * adapter whose rows depend only on their bean and on app-wide static values.
 */
public class AdapterUtil {

    /**
     * Binds goods rows into item_goods. The click handler opens GoodDetailsActivity through
     * mContext, the adapter's own context field, so the returned adapter needs a context from the
     * list it is attached to before rows are clicked.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<GoodLikeListBean.ResultBean, BaseViewHolder> getGoodListAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<GoodLikeListBean.ResultBean, BaseViewHolder>(R.layout.item_goods) {
            @Override
            protected void convert(BaseViewHolder helper, GoodLikeListBean.ResultBean dataBean, int position) {
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                // setImg does nothing for a null URL and otherwise decodes the picture capped at
                // about 400x400, which keeps a scrolling list from holding full-size bitmaps.
                setImg(sdvPic,dataBean.getPict_url());
                // setText returns the holder, which is why the calls chain; each label gets a
                // fixed Chinese caption, e.g. monthly sales of 35 prints as 月销量35件.
                helper.setText(R.id.name,"       "+dataBean.getTitle())
                        .setText(R.id.tvYJ,"预估佣金:¥"+dataBean.getFanli_money())
                        .setText(R.id.tvTaoPrice,"¥"+dataBean.getPrice())
                        .setText(R.id.tvMonthNum,"月销量"+dataBean.getMonth_sales()+"件");
                // Appending "" turns user_type into a String whatever its declared type, so it can
                // drive a String switch; a null becomes "null". Codes 0 to 3 choose one of four
                // badge icons, and any other value matches no case and leaves ivState with the
                // image the recycled row already had.
                switch (dataBean.getUser_type()+""){
                    case "0":
                        helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                        break;
                    case "1":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                        break;
                    case "2":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        break;
                    case "3":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        break;
                }

                // A new listener is set on every bind, so a recycled row always opens the item it
                // currently shows; the detail screen gets the item id, goods type, rebate and
                // upgrade money of that bean.
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.e("czy","-------all-------"+dataBean.getGoods_type());
                        GoodDetailsActivity.openMain(mContext,dataBean.getNum_iid(),dataBean.getGoods_type(),
                                dataBean.getFanli_money(),dataBean.getUpgrade_money());
                    }
                });

            }
        };
    }

    /**
     * Each String item goes straight into tv_accont; there is no click handling.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> getAccontDetailAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_accont) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_accont,item);
            }
        };
    }


    /**
     * Each item is an image URL handed to MyApp.setImage, which fills ivPic of the item_pic row.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> getGoodPicListAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic) {
            @Override
            protected void convert(BaseViewHolder helper, String item, int position) {
                ImageView ivPic = helper.getView(R.id.ivPic);
                MyApp.setImage(mContext, item, ivPic);
            }
        };
    }

    /**
     * Uses the package's one-parameter adapter so the list can be placed inside a vlayout page;
     * the LinearLayoutHelper returned below lays the rows out as one vertical run.
     */
    public static BaseQuickAdapter<NearbyBean.ResultBean> getNearbyData(Activity activity){
        return new BaseQuickAdapter<NearbyBean.ResultBean>(R.layout.item_nearby) {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return new LinearLayoutHelper();
            }

            @Override
            protected void convert(BaseViewHolder helper, NearbyBean.ResultBean data, int position) {
                // Fills name, address, distance, industry and cpl as given, and the agreed
                // commission with a percent sign, e.g. 8 shows as 8%. Tapping the row opens
                // ShopDetActivity through its Kotlin companion with the shop id.
                helper.setText(R.id.title,data.getShop_name())
                        .setText(R.id.tvAdr,data.getPinpoint())
                        .setText(R.id.distance,data.getJuli())
                        .setText(R.id.tvSc,data.getIndustry())
                        .setText(R.id.cpl,data.getCpl())
                        .setText(R.id.ctvfl,data.getAgreed_commission()+"%")
                        .setOnClickListener(R.id.all, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShopDetActivity.Companion.openMain(mContext,data.getId());
                            }
                        });
                // view_mark is hidden for every row of this adapter, whatever the commission
                // value.
                helper.getView(R.id.view_mark).setVisibility(View.GONE);
                if (data.getAgreed_commission()!=null){

                }
                SimpleDraweeView sdv = helper.getView(R.id.sdv);
                // The door picture value is appended to Constant.HTTP to form the URL and loaded
                // with setImgB, capped at 300x300; the prefix means a null picture still yields a
                // non-null URL string.
                setImgB(sdv,Constant.HTTP+data.getShop_door_picture());
                // The score is parsed with Integer.valueOf and drawn as five stars by setLivit,
                // which needs the row's livid LinearLayout.
                setLivit(activity,Integer.valueOf(data.getScore()), (LinearLayout) helper.getView(R.id.livid));
                // Separators are set both ways on each bind because rows are recycled; with 3
                // rows, position 0 hides view_top, position 2 hides view_bm and position 1 shows
                // both.
                if (position==0){
                    helper.getView(R.id.view_top).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.view_top).setVisibility(View.VISIBLE);
                }
                if ((position+1)==getItemCount()){
                    helper.getView(R.id.view_bm).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.view_bm).setVisibility(View.VISIBLE);
                }

                // With exactly one row both separators are hidden.
                if (getItemCount()==1){
                    helper.getView(R.id.view_top).setVisibility(View.GONE);
                    helper.getView(R.id.view_bm).setVisibility(View.GONE);
                }


            }
        };
    }

    /**
     * Same row layout and shop binding as getNearbyData, but on the external two-parameter adapter
     * without a LayoutHelper, and the star row is built with mContext.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder> getNearbyAll(){
        return new com.chad.library.adapter.base.BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder>(R.layout.item_nearby) {

            @Override
            protected void convert(BaseViewHolder helper, NearbyBean.ResultBean data, int position) {

                helper.setText(R.id.title,data.getShop_name())
                        .setText(R.id.tvAdr,data.getPinpoint())
                        .setText(R.id.distance,data.getJuli())
                        .setText(R.id.tvSc,data.getIndustry())
                        .setText(R.id.cpl,data.getCpl())
                        .setText(R.id.ctvfl,data.getAgreed_commission()+"%")
                        .setOnClickListener(R.id.all, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShopDetActivity.Companion.openMain(mContext,data.getId());
                            }
                        });
                // view_mark is only touched when the commission is null, and then it is hidden; a
                // non-null commission leaves it as the layout or the recycled row left it.
                if (data.getAgreed_commission()==null){
                    helper.getView(R.id.view_mark).setVisibility(View.GONE);
                }
                SimpleDraweeView sdv = helper.getView(R.id.sdv);
                setImgB(sdv,Constant.HTTP+data.getShop_door_picture());
                setLivit(mContext,Integer.valueOf(data.getScore()), (LinearLayout) helper.getView(R.id.livid));


                // The first row never shows the top separator; every other row shows it.
                if (position==0){
                    helper.getView(R.id.view_top).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.view_top).setVisibility(View.VISIBLE);
                }
                // Debug logs of the position and the item count for each bound row.
                Logger.e("fffffffff","position == "+position);
                Logger.e("fffffffff","getItemCount == "+getItemCount());
                // The bottom separator hides when position+2 equals the item count: with 5 rows
                // the row at position 3 hides it and the row at position 4 keeps it.
                if ((position+2)==getItemCount()){
                    helper.getView(R.id.view_bm).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.view_bm).setVisibility(View.VISIBLE);
                }

                // A single row hides both separators.
                if (getItemCount()==1){
                    helper.getView(R.id.view_top).setVisibility(View.GONE);
                    helper.getView(R.id.view_bm).setVisibility(View.GONE);
                }


            }
        };
    }

    /**
     * Binds the same item_nearby row as the other shop lists but leaves out cpl and does not
     * toggle the top and bottom separators.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder> getCommentList(){
        return new com.chad.library.adapter.base.BaseQuickAdapter<NearbyBean.ResultBean, BaseViewHolder>(R.layout.item_nearby) {

            @Override
            protected void convert(BaseViewHolder helper, NearbyBean.ResultBean data, int position) {

                helper.setText(R.id.title,data.getShop_name())
                        .setText(R.id.tvAdr,data.getPinpoint())
                        .setText(R.id.distance,data.getJuli())
                        .setText(R.id.tvSc,data.getIndustry())
                        .setText(R.id.ctvfl,data.getAgreed_commission()+"%")
                        .setOnClickListener(R.id.all, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShopDetActivity.Companion.openMain(mContext,data.getId());
                            }
                        });
                // As in getNearbyAll, a null commission hides view_mark; other values leave it
                // unchanged.
                if (data.getAgreed_commission()==null){
                    helper.getView(R.id.view_mark).setVisibility(View.GONE);
                }
                SimpleDraweeView sdv = helper.getView(R.id.sdv);
                setImgB(sdv,Constant.HTTP+data.getShop_door_picture());
                setLivit(mContext,Integer.valueOf(data.getScore()), (LinearLayout) helper.getView(R.id.livid));




            }
        };
    }

    /**
     * Rebuilds a five-star rating row inside livid, using the Context to create each ImageView.
     */
    public static void setLivit(Context activity, int size, LinearLayout livid) {
        // Clearing first is needed because a recycled row already holds stars from an earlier
        // bind; without it each bind would append five more.
        livid.removeAllViews();
        for (int i = 0; i<5; i++){
            ImageView imageView = new ImageView(activity);
            // Stars before index size get liv2 and the rest get liv1: a size of 3 gives liv2,
            // liv2, liv2, liv1, liv1. A size of 5 or more fills all five with liv2, and 0 or a
            // negative size gives five liv1.
            if (i>=size){
                imageView.setImageResource(R.mipmap.liv1);
            }else {
                imageView.setImageResource(R.mipmap.liv2);
            }

            livid.addView(imageView);
        }
    }



    /**
     * Binds member rows into item_myvip: avatar, nickname, join time, level name and a second line
     * whose content depends on the member type.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<MyVIPListBean.ResultBean.DataBean, BaseViewHolder> getVIPListAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<MyVIPListBean.ResultBean.DataBean, BaseViewHolder>(R.layout.item_myvip) {
            @Override
            protected void convert(BaseViewHolder helper, MyVIPListBean.ResultBean.DataBean dataBean, int position) {
                SimpleDraweeView sdv = helper.getView(R.id.img);
                // The avatar must not be null, since equals is called on it; an empty avatar shows
                // the bundled head_icon, any other value is loaded through setImg.
                if (!dataBean.getWeixin_avatar().equals("")){
                    setImg(sdv,dataBean.getWeixin_avatar());
                }else {
                    sdv.setImageResource(R.mipmap.head_icon);
                }
                // tv_yqnum first gets the invite count as a default, which the type switch below
                // may replace or hide.
                helper.setText(R.id.name,dataBean.getNickname())
                        .setText(R.id.dateTime,dataBean.getAdd_time())
                        .setText(R.id.tv_level,dataBean.getLevel_name())
                        .setText(R.id.tv_yqnum,"邀请"+dataBean.getFans()+"人");

                Logger.e("gggggggg"," type == "+dataBean.getType());
                // type must be a non-null String: a switch on a null String throws
                // NullPointerException. Any value other than 1, 2 or 3 keeps the defaults above
                // and leaves both views' visibility as it was.
                switch (dataBean.getType()){
                    case "1":
                        helper.getView(R.id.tv_yqnum).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_yqpeople).setVisibility(View.GONE);
                        // Type 1 replaces the invite count with the team earnings from getMomey,
                        // shown with the yuan unit, and hides the inviter line.
                        helper.setText(R.id.tv_yqnum,"团队收益："+dataBean.getMomey()+"元");
                        break;
                    case "2":
                            helper.getView(R.id.tv_yqnum).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_yqpeople).setVisibility(View.GONE);
                            // Type 2 shows the invite count again and hides the inviter line.
                            helper.setText(R.id.tv_yqnum,"邀请"+dataBean.getFans()+"人");

                        break;
                    case "3":
                        // Type 3 shows only the inviter's nickname and hides the count line.
                        helper.setText(R.id.tv_yqpeople,"邀请人 : "+dataBean.getRe_nickname());
                        helper.getView(R.id.tv_yqnum).setVisibility(View.GONE);
                        helper.getView(R.id.tv_yqpeople).setVisibility(View.VISIBLE);
                        break;
                }


                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }


        };
    }



    /**
     * Binds market search results into item_marketsearch: avatar through setImg, name, level,
     * invite count and the upper member's name, with no click handling.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<MarketBean.ResultBean, BaseViewHolder> getMarketSearchAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<MarketBean.ResultBean, BaseViewHolder>(R.layout.item_marketsearch) {
            @Override
            protected void convert(BaseViewHolder helper, MarketBean.ResultBean dataBean, int position) {
                SimpleDraweeView sdv = helper.getView(R.id.img);
                setImg(sdv,dataBean.getAvatar());

                helper.setText(R.id.name,dataBean.getName())
                        .setText(R.id.tv_level,dataBean.getLevel_name())
                        .setText(R.id.tv_yqnum,"邀请"+dataBean.getPeople()+"人")
                        .setText(R.id.tv_yqpeople,"邀请人:"+dataBean.getUpper());
            }

        };
    }

    /**
     * Binds system messages into item_sys. The delete tap forwards the row's bean to callBack, and
     * a null callBack makes the tap do nothing.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<SystemBean.ResultBean, BaseViewHolder> getSystemAdapter(DelSYSListener callBack){
        return new com.chad.library.adapter.base.BaseQuickAdapter<SystemBean.ResultBean, BaseViewHolder>(R.layout.item_sys) {
            @Override
            protected void convert(BaseViewHolder helper, SystemBean.ResultBean dataBean, int position) {
                helper.setText(R.id.tv_datatime,dataBean.getTime())
                        .setText(R.id.tv_noti1,dataBean.getName())
                        .setText(R.id.tv_noti2,dataBean.getContont())
                        .setOnClickListener(R.id.del, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack!=null){
                                    // The adapter never removes the row itself; updating the list
                                    // after a delete is left to the DelSYSListener.
                                    callBack.del(dataBean);
                                }
                            }
                        });


            }

        };
    }

    /**
     * Receives the message bean whose del control was tapped in a getSystemAdapter row.
     */
    public interface DelSYSListener {
        void del(SystemBean.ResultBean dataBean);
    }

    /**
     * Reuses the item_sys row for recharge records, so the message views show the record's time,
     * title and intro.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder> getChongOrder(){
        return new com.chad.library.adapter.base.BaseQuickAdapter<RecordBean.ResultBean, BaseViewHolder>(R.layout.item_sys) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean.ResultBean dataBean, int position) {
                // Records cannot be deleted here, so the delete control is hidden on every bind.
                helper.getView(R.id.del).setVisibility(View.GONE);

                // createtime must not be null; an empty time hides view_mark and any other value
                // shows it again, which matters for recycled rows.
                if (dataBean.getCreatetime().equals("")){
                    helper.getView(R.id.view_mark).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.view_mark).setVisibility(View.VISIBLE);
                }


                helper.setText(R.id.tv_datatime,dataBean.getCreatetime())
                        .setText(R.id.tv_noti1,dataBean.getTitle())
                        .setText(R.id.tv_noti2,dataBean.getIntro());

            }

        };
    }

    /**
     * Binds help entries: the row shows the description, and a tap opens WebActivity with the
     * entry's title and link.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<HelpMyBean.ResultBean, BaseViewHolder> getHelpAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<HelpMyBean.ResultBean, BaseViewHolder>(R.layout.item_help_my) {
            @Override
            protected void convert(BaseViewHolder helper, HelpMyBean.ResultBean dataBean, int position) {
                helper.setText(R.id.tv_contont,dataBean.getDescribe());
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "" prefixes make both arguments Strings; a null title or link
                        // becomes the text null rather than a null reference.
                        WebActivity.openMain(mContext,""+dataBean.getTitle(),""+dataBean.getLink());
                    }
                });


            }

        };
    }

    /**
     * Binds order rows into item_sell_order from three kinds of record told apart by their fields:
     * goods_type 4, then records without p_id, then records with p_id. Each branch reads a
     * different set of getters for image, title, time, amount, order number and rebate.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder> getOrderpddadapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>(R.layout.item_sell_order) {
            @Override
            protected void convert(BaseViewHolder helper, TaoOrderBean.ResultBean dataBean, int position) {
                SimpleDraweeView sdvs = helper.getView(R.id.sdvSell);
                // goods_type is checked for null before equals, so records without it fall through
                // to the other two branches.
                if (dataBean.getGoods_type()!=null&&dataBean.getGoods_type().equals("4")){
                    setImg(sdvs,dataBean.getPict_url());
                    // The rebate is rounded to two decimals with half-down rounding: 12.345 gives
                    // 12.34, 12.346 gives 12.35 and 12.3 gives 12.30, shown as +12.34 and so on.
                    BigDecimal bigDecimal = new BigDecimal(dataBean.getFanli_money());
                    BigDecimal apunt = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);//获取小数点后两位
                    helper.setText(R.id.tv_sell_title,dataBean.getGoods_title())
                            .setText(R.id.tv_sell_mess,dataBean.getAdd_time())
                            .setText(R.id.tv_sell_price,"¥"+dataBean.getAmount_pay())
                            .setText(R.id.tv_sell_category,""+dataBean.getOrder_type())
                            .setText(R.id.tv_sell_Num,"订单号"+dataBean.getOrder_sn())
                            .setOnClickListener(R.id.copy, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Copy taps put this record's order_sn on the clipboard
                                    // through StringUtils.setCopy, using the activity passed to
                                    // the factory.
                                    StringUtils.setCopy(dataBean.getOrder_sn(),activity);
                                }
                            })
                            .setText(R.id.tv_sell_fanli, "+" + apunt);
                    // For this kind of record the status text comes ready-made from order_state.
                    helper.setText(R.id.tv_sell_zt,dataBean.getOrder_state());
                }else {
                    // Records without p_id carry item_img, trade_id, tk_create_time and a numeric
                    // tk_status instead.
                    if (dataBean.getP_id()==null){
                    // The item image value is prefixed with http:, so a scheme-relative value
                    // starting with two slashes becomes a full http URL.
                    setImg(sdvs,"http:"+dataBean.getItem_img());
                    BigDecimal bigDecimal = new BigDecimal(dataBean.getCommission());
                    BigDecimal apunt = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);//获取小数点后两位
                    helper.setText(R.id.tv_sell_title,dataBean.getItem_title())
                            .setText(R.id.tv_sell_mess,dataBean.getTk_create_time())
                            .setText(R.id.tv_sell_price,"¥"+dataBean.getAlipay_total_price())
                            .setText(R.id.tv_sell_category,""+dataBean.getOrder_type())
                            .setText(R.id.tv_sell_Num,"订单号"+dataBean.getTrade_id())
                            .setOnClickListener(R.id.copy, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StringUtils.setCopy(dataBean.getTrade_id(),activity);
                                }
                            })
                            .setText(R.id.tv_sell_fanli, "+" + apunt);

                    // tk_status must be a non-null String. Codes map to fixed captions: 3 settled,
                    // 12 paid, 13 invalid, 14 success; any other code leaves tv_sell_zt showing
                    // whatever the recycled row last held.
                    switch (dataBean.getTk_status()){
                        case "3":
                            helper.setText(R.id.tv_sell_zt,"订单结算");
                            break;
                        case "12":
                            helper.setText(R.id.tv_sell_zt,"订单付款");
                            break;
                        case "13":
                            helper.setText(R.id.tv_sell_zt,"订单失效");
                            break;
                        case "14":
                            helper.setText(R.id.tv_sell_zt,"订单成功");
                            break;
                    }
                    }else {

                        // Records with p_id take the create time, falling back to the pay time
                        // when the create time is an empty string; the create time must not be
                        // null, since equals is called on it.
                        String order_create_time = dataBean.getOrder_create_time();
                        if (order_create_time.equals("")){
                            order_create_time = dataBean.getOrder_pay_time();
                        }

                        if (order_create_time.equals("")){
                            order_create_time = dataBean.getOrder_create_time();
                        }

                        // The chosen time string is converted for display by
                        // DateUtils.Companion.time before it is shown.
                        String strTime = DateUtils.Companion.time(order_create_time);
                        setImg(sdvs,dataBean.getGoods_thumbnail_url());
                        // The rebate for this kind comes from self_purchase and is rounded
                        // half-down to two decimals like the other branches.
                        BigDecimal bigDecimal = new BigDecimal(dataBean.getSelf_purchase());
                        BigDecimal apunt = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);//获取小数点后两位
                        // The amount is parsed into a double and printed with Java's double
                        // formatting, so 12 shows as ¥12.0 and 12.5 as ¥12.5.
                        double price = Double.valueOf(dataBean.getOrder_amount());
                        helper.setText(R.id.tv_sell_title,dataBean.getGoods_name())
                                .setText(R.id.tv_sell_mess,strTime)
                                .setText(R.id.tv_sell_price,"¥"+price)
                                .setText(R.id.tv_sell_category,"拼多多")
                                .setText(R.id.tv_sell_zt,""+dataBean.getOrder_status_desc())
                                .setText(R.id.tv_sell_Num,"订单号"+dataBean.getOrder_sn())
                                .setOnClickListener(R.id.copy, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        StringUtils.setCopy(dataBean.getOrder_sn(),activity);
                                    }
                                })
                                .setText(R.id.tv_sell_fanli, "+" + apunt);
                    }
                }
            }

        };
    }
    /**
     * Binds fans' order rows into item_fans_order: credited amount, source name, paid amount,
     * type, state and order number, each with a fixed caption, plus a copy control for the order
     * number.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder> getOrderFSadapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<TaoOrderBean.ResultBean, BaseViewHolder>(R.layout.item_fans_order) {
            @Override
            protected void convert(BaseViewHolder helper, TaoOrderBean.ResultBean dataBean, int position) {

                helper.setText(R.id.tvRank,"到账："+dataBean.getRe_money())
                        .setText(R.id.orderFrom,"订单来自："+dataBean.getName())
                        .setText(R.id.pay_money,"订单金额：¥"+dataBean.getAmount_pay())
                        .setText(R.id.tvType,""+dataBean.getOrder_type())
                        .setText(R.id.state,dataBean.getOrder_state())
                        .setOnClickListener(R.id.copy, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringUtils.setCopy(dataBean.getOrder_sn(),activity);
                            }
                        })
                        .setText(R.id.order_sn,"订单号："+dataBean.getOrder_sn());

                // order_state must not be null. When it equals 已到账 (credited) or 已结算 (settled) the
                // time view shows the earning time with a settlement caption; any other state
                // shows add_time.
                if (dataBean.getOrder_state().equals("已到账")||dataBean.getOrder_state().equals("已结算")){
                    // The time view id comes from the com.baoyz.widget R class, not the app's own
                    // R.
                    helper.setText(com.baoyz.widget.R.id.time,"结算时间："+dataBean.getTk_earning_time());
                }else {
                    helper.setText(com.baoyz.widget.R.id.time,dataBean.getAdd_time());
                }

            }

        };
    }


    /**
     * Binds video goods into item_search_result with the video marker shown; a tap opens
     * GoodVideoDetailsActivity with the title, the item id turned into a String and a fixed 1 as
     * the last argument.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> getVideoListAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, final VideoListBean.ResultBean info, int position) {
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                setImg(sdvPic,info.getPict_url());
                helper.setText(R.id.title,info.getTitle())
                        .setText(R.id.tvCheck,"¥ "+info.getPrice())
                        .setText(R.id.tvPerNum,info.getMonth_sales()+"人已买")
                        .setText(R.id.tvQuan,"券  "+info.getCoupon_money()+"元  ")
                        .setText(R.id.tvFanLi,"赚"+info.getFanli_money()+"元")
                        .setText(R.id.tvTaoPrice,info.getCoupon_price());
                helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodVideoDetailsActivity.openMain(mContext,info.getTitle(),""+info.getNum_iid(),"1");
                    }
                });
            }
        };
    }

    /**
     * Binds video goods into the item_homelist card, with a price caption and badge chosen by
     * goods type, and opens the regular goods detail screen on tap.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> getVideoListAdapter2(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder>(R.layout.item_homelist) {
            @Override
            protected void convert(BaseViewHolder helper, final VideoListBean.ResultBean info, int position) {;
                // A null item returns before any view is touched, so that row keeps the content of
                // its previous bind.
                if (info==null){
                    return;
                }
                helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                setImg(sdvPic,info.getPict_url());
                helper.setText(R.id.title,"      "+info.getTitle())
                        .setText(R.id.tvXL,"月销量 "+info.getMonth_sales())
                        .setText(R.id.tvQuan,info.getCoupon_money()+"元券")
                        .setText(R.id.tvFanLi,"赚"+info.getFanli_money()+"元")
                        .setText(R.id.tvTaoPrice,"¥"+info.getCoupon_price());
                // tvCheck shows the original price struck through, next to the coupon price in
                // tvTaoPrice.
                TextView tvCheck = helper.getView(R.id.tvCheck);
                tvCheck.getPaint().setAntiAlias(true);//抗锯齿
                tvCheck.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // goods_type is turned into a String; codes 0 to 3 each set a badge and a price
                // caption naming the platform, and other values set neither, leaving tvCheck with
                // no price text from this bind.
                switch (info.getGoods_type()+""){
                    case "0":
                        helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                        helper.setText(R.id.tvCheck,"淘宝价¥ "+info.getPrice());
                        break;
                    case "1":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                         helper.setText(R.id.tvCheck,"天猫价¥ "+info.getPrice());
                        break;
                    case "2":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        helper.setText(R.id.tvCheck,"拼多多价¥ "+info.getPrice());
                        break;
                    case "3":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        helper.setText(R.id.tvCheck,"京东价¥"+info.getPrice());
                        break;
                }
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodDetailsActivity.openMain(mContext,info.getNum_iid(),info.getGoods_type(),
                                info.getFanli_money(),info.getUpgrade_money());
                    }
                });
            }

            // Binds an alternative version of the card that also fills tvZhuan1 and tvZhuan2 with
            // the expected and upgrade earnings and opens GoodVideoDetailsActivity on tap; the
            // convert override above does not call it.
            protected void convert7(BaseViewHolder helper, final VideoListBean.ResultBean info, int position) {
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                setImg(sdvPic,info.getPict_url());
                helper.setText(R.id.title,"      "+info.getTitle())
                        .setText(R.id.tvCheck,"淘宝价¥ "+info.getPrice())
                        .setText(R.id.tvXL,"月销量 "+info.getMonth_sales())
                        .setText(R.id.tvQuan,"券  "+info.getCoupon_money()+"元  ")
                        .setText(R.id.tvZhuan1,"预计赚"+info.getFanli_money())
                        .setText(R.id.tvZhuan2,"升级赚"+info.getUpgrade_money())
                        .setText(R.id.tvTaoPrice,"¥"+info.getCoupon_price());
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodVideoDetailsActivity.openMain(mContext,info.getTitle(),""+info.getNum_iid(),"1");
                    }
                });
            }
        };
    }




    /**
     * Binds balance detail rows into item_pot_des: intro, creation time and amount, shown as
     * given, with no click handling.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<PotDesBean.ResultBean.DataBean, BaseViewHolder> getPotListAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<PotDesBean.ResultBean.DataBean, BaseViewHolder>(R.layout.item_pot_des) {
            @Override
            protected void convert(BaseViewHolder helper, final PotDesBean.ResultBean.DataBean info, int position) {

                helper.setText(R.id.name,info.getIntro())
                        .setText(R.id.dateTime,info.getCreatetime())
                        .setText(R.id.tvTaoPrice,info.getMoney());
            }


        };
    }

    /**
     * Binds the user's own orders into item_order with image, title, creation date and order
     * number, and a tvCopy control that copies the order number.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<MyOrderListBean.ResultBean, BaseViewHolder> getOrderListAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<MyOrderListBean.ResultBean, BaseViewHolder>(R.layout.item_order) {

            @Override
            protected void convert(BaseViewHolder helper, final MyOrderListBean.ResultBean info, int position) {
                SimpleDraweeView sdv = helper.getView(R.id.sdvPic);
                setImg(sdv,info.getPict_url());
                helper.setText(R.id.name,info.getGood_title())
                        .setText(R.id.dateTime, "创建日" +info.getAdd_time())
                        .setText(R.id.tvOrderNum, "订单号" +info.getOrder_sn())
                        .setText(R.id.tvTaoPrice, "消费金额" +info.getGood_price())
                        .setText(R.id.tvTaoPrice, "奖励预估" +info.getRe_money());
                helper.getView(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "" prefix turns the order number into a String before copying, so a
                        // null number is copied as the text null.
                        StringUtils.setCopy(""+info.getOrder_sn(),activity);
                    }
                });
            }
        };
    }






    /**
     * Binds home list goods as a two-column vlayout grid of item_homelist cards; the extra num
     * argument has no part in the binding below.
     */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean> getHomeListData(Activity activity,int num){
        return new BaseQuickAdapter<HomeTypeListBean.ResultBean>(R.layout.item_homelist) {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return new GridLayoutHelper(2);
            }
            @Override
            protected void convert(BaseViewHolder helper, final HomeTypeListBean.ResultBean info, int position) {
                // A bean without a title hides the whole allL block, so such entries take up a
                // cell but show nothing; all the binding below runs only for titled beans.
                if (info.getTitle()==null){
                    helper.getView(R.id.allL).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.allL).setVisibility(View.VISIBLE);
                    SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                    // The picture is loaded with setControllerListener2 as a square sized to the
                    // screen width divided by 2.1: on a 1080-pixel-wide screen, 1080/2.1 ≈ 514.3,
                    // cast to 514 pixels.
                    setControllerListener2(sdvPic,info.getPict_url(), (int) (MyApp.width/2.1));
                    helper.setText(R.id.title,"     "+info.getTitle())
                            .setText(R.id.tvXL,"月销量 "+info.getMonth_sales())
                            .setText(R.id.tvQuan,info.getCoupon_money()+"元券")
                            .setText(R.id.tvFanLi,"赚"+info.getFanli_money()+"元")
                            .setText(R.id.tvTaoPrice,"¥"+info.getCoupon_price());

                    // shop_title must not be null. An empty title hides the shop row ll3;
                    // otherwise the name is shown and the seller picture is loaded with Picasso
                    // only when its URL is non-empty.
                    if (info.getShop_title().equals("")){
                        helper.getView(R.id.ll3).setVisibility(View.GONE);
                    }else {
                        helper.setText(R.id.shopName,info.getShop_title());
                        if (!info.getSellerpict().equals("")){
                            Picasso.get().load(info.getSellerpict()).into(helper.getImageView(R.id.shopImg));
                        }
                        helper.getView(R.id.ll3).setVisibility(View.VISIBLE);
                    }

                    TextView tvCheck = helper.getView(R.id.tvCheck);
                    tvCheck.getPaint().setAntiAlias(true);//抗锯齿
                    tvCheck.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    // Here the badge codes are 0, 1, 2 and 4; a value of 3 or any other code
                    // leaves the badge and the struck price unchanged.
                    switch (info.getUser_type()+""){
                        case "0":
                            helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                            helper.setText(R.id.tvCheck,"淘宝价¥ "+info.getPrice());
                            break;
                        case "1":
                            helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                            helper.setText(R.id.tvCheck,"天猫价¥ "+info.getPrice());
                            break;
                        case "2":
                            helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                            helper.setText(R.id.tvCheck,"拼多多价¥ "+info.getPrice());
                            break;
                        case "4":
                            helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                            helper.setText(R.id.tvCheck,"京东价¥"+info.getPrice());
                            break;
                    }
                    // This adapter passes item_id as the goods id to GoodDetailsActivity, while
                    // the other goods adapters pass num_iid.
                    helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.e("czy","-------all-------"+info.getGoods_type());
                            GoodDetailsActivity.openMain(mContext,info.getItem_id(),info.getGoods_type(),
                                    info.getFanli_money(),info.getUpgrade_money());
                        }
                    });
                }

            }
        };
    }
    /**
     * Binds home goods as a two-column grid that only ever shows an even number of cards, and
     * shows extra earning labels according to the signed-in user's level.
     */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean> getTwoHomeListData(Activity activity){
        return new BaseQuickAdapter<HomeTypeListBean.ResultBean>(R.layout.item_homelist) {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return new GridLayoutHelper(2);
            }
            // Drops the last item of an odd-length list so the two-column grid has no half-filled
            // row: 7 items report 6, 8 report 8 and 0 report 0; convert is never asked for the
            // dropped item.
            @Override
            public int getItemCount() {
                if (mData.size()%2==0){
                    return mData.size();
                }else {
                    return mData.size()-1;
                }
            }
            @Override
            protected void convert(BaseViewHolder helper, final HomeTypeListBean.ResultBean info, int position) {
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                setImg(sdvPic,info.getPict_url());
                helper.setText(R.id.title,"     "+info.getTitle())
                        .setText(R.id.tvXL,"月销量 "+info.getMonth_sales())
                        .setText(R.id.tvQuan,info.getCoupon_money()+"元券")
                        .setText(R.id.tvFanLi,"赚"+info.getFanli_money()+"元")
                        .setText(R.id.tvTaoPrice,"¥"+info.getCoupon_price());

                // shop_title must not be null; an empty title hides the shop row, otherwise the
                // name is shown and a non-empty seller picture is loaded with Picasso.
                if (info.getShop_title().equals("")){
                    helper.getView(R.id.ll3).setVisibility(View.GONE);
                }else {
                    helper.setText(R.id.shopName,info.getShop_title());
                    if (!info.getSellerpict().equals("")){
                        Picasso.get().load(info.getSellerpict()).into(helper.getImageView(R.id.shopImg));
                    }
                    helper.getView(R.id.ll3).setVisibility(View.VISIBLE);
                }

                TextView tvCheck = helper.getView(R.id.tvCheck);
                tvCheck.getPaint().setAntiAlias(true);//抗锯齿
                tvCheck.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // Same badge codes as getHomeListData: 0, 1, 2 and 4, with other codes leaving the
                // badge and struck price as they were.
                switch (info.getUser_type()+""){
                    case "0":
                        helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                        helper.setText(R.id.tvCheck,"淘宝价¥ "+info.getPrice());
                        break;
                    case "1":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                        helper.setText(R.id.tvCheck,"天猫价¥ "+info.getPrice());
                        break;
                    case "2":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        helper.setText(R.id.tvCheck,"拼多多价¥ "+info.getPrice());
                        break;
                    case "4":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        helper.setText(R.id.tvCheck,"京东价¥"+info.getPrice());
                        break;
                }

                // The level from SPUtils picks which earning labels show: 1 hides tvZhuan1,
                // tvZhuan2 and ivHG2; 2 shows all three; 3 shows only tvZhuan2, relabelled with
                // the rebate money. Any other level leaves the three views as they were.
                switch (SPUtils.getLevel()){
                    case "1":
                        helper.getView(R.id.tvZhuan1).setVisibility(View.GONE);
                        helper.getView(R.id.tvZhuan2).setVisibility(View.GONE);
                        helper.getView(R.id.ivHG2).setVisibility(View.GONE);

                        break;
                    case "2":
                        helper.getView(R.id.tvZhuan1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tvZhuan2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivHG2).setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        helper.getView(R.id.tvZhuan1).setVisibility(View.GONE);
                        helper.getView(R.id.ivHG2).setVisibility(View.GONE);
                        helper.getView(R.id.tvZhuan2).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tvZhuan2,"金牌赚"+info.getFanli_money());
                        break;
                }

                // Taps open GoodDetailsActivity with num_iid, goods type, rebate and upgrade money
                // of the current bean.
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.e("czy","-------all-------"+info.getGoods_type());
                        GoodDetailsActivity.openMain(mContext,info.getNum_iid(),info.getGoods_type(),
                                info.getFanli_money(),info.getUpgrade_money());
                    }
                });

            }


        };
    }

    /**
     * Binds home goods into the list-style item_search_result row and hands the tapped bean to
     * listener, leaving the choice of screen to the caller.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllList(Activity activity,GoodDetListener listener){
        return new com.chad.library.adapter.base.BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeTypeListBean.ResultBean info, int position) {
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                setImg(sdvPic,info.getPict_url());
                // The rebate is passed through Adapter3.moneyFormat before the earn caption and
                // yuan unit are added.
                helper.setText(R.id.title,info.getTitle())
                        .setText(R.id.tvCheck,"¥ "+info.getPrice())
                        .setText(R.id.tvPerNum,info.getMonth_sales()+"人已买")
                        .setText(R.id.tvQuan,"券  "+info.getCoupon_money()+"元  ")
                        .setText(R.id.tvTaoPrice,""+info.getCoupon_price())
                        .setText(R.id.tvFanLi,"赚"+Adapter3.INSTANCE.moneyFormat(info.getFanli_money())+"元");

                // sellernick must not be null; an empty nick hides the shop row, otherwise the
                // nick is shown and a non-empty seller picture is loaded with Picasso.
                if (info.getSellernick().equals("")){
                    helper.getView(R.id.ll3).setVisibility(View.GONE);
                }else {
                    helper.setText(R.id.shopName,info.getSellernick());
                    if (!info.getSellerpict().equals("")){
                        Picasso.get().load(info.getSellerpict()).into(helper.getImageView(R.id.shopImg));
                    }
                    helper.getView(R.id.ll3).setVisibility(View.VISIBLE);
                }

                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.e("czy","-------all-------"+info.getGoods_type());
                        // listener is called without a null check, so the factory must be given a
                        // non-null GoodDetListener before any row is tapped.
                        listener.onGoodDet(info);
                    }
                });


            }


        };
    }
    /**
     * Binds JDBean goods into item_search_result and passes the first coupon's link and the SKU id
     * to listener on tap.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder> getJDList(Activity activity,JDListener listener){
        return new com.chad.library.adapter.base.BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, final JDBean.ResultBean info, int position) {
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);

                setImg(sdvPic,info.getImageurl());
                // Every bean needs a non-empty coupon list: get(0) on an empty list throws
                // IndexOutOfBoundsException while the row is bound.
                helper.setText(R.id.title,info.getSkuName())
                        .setText(R.id.tvCheck,"¥ "+info.getWlPrice())
                        .setText(R.id.tvPerNum,info.getInOrderCount()+"人已买")
                        .setText(R.id.tvQuan,"券  "+info.getCouponList().get(0).getDiscount()+"元  ")
                        .setText(R.id.tvTaoPrice,""+info.getWlPrice());
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap reads the first coupon's link again at click time, so the same
                        // non-empty coupon list is required then too.
                        listener.onJD(info.getCouponList().get(0).getLink(),info.getSkuId());
                    }
                });


            }


        };
    }
    /**
     * Binds home goods into the item_homelist card, sized to the screen, with zero-value labels
     * hidden and a badge chosen from goods type and shop code; taps go to listener.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllLists(Activity activity,GoodDetListener listener){
        return new com.chad.library.adapter.base.BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_homelist) {

            @Override
            protected void convert(BaseViewHolder helper, final HomeTypeListBean.ResultBean info, int position) {
                if (info==null){
                    return;
                }
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                // The card image is a square of screen width divided by 2.2: on a 1080-pixel
                // screen, 1080/2.2 ≈ 490.9, cast to 490 pixels.
                setControllerListener2(sdvPic,info.getPict_url(),(int) (MyApp.width/2.2));

                helper.setText(R.id.title,"      "+info.getTitle())
                        .setText(R.id.tvXL,"月销量 "+info.getMonth_sales())
                        .setText(R.id.tvQuan,info.getCoupon_money()+"元券")
                        .setText(R.id.tvFanLi,"赚"+Adapter3.INSTANCE.moneyFormat(info.getFanli_money())+"元")
                        .setText(R.id.tvTaoPrice,"¥"+info.getCoupon_price());

                if (info.getSellernick().equals("")){
                    helper.getView(R.id.ll3).setVisibility(View.GONE);
                }else {
                    helper.setText(R.id.shopName,info.getSellernick());
                    if (!info.getSellerpict().equals("")){
                        Picasso.get().load(info.getSellerpict()).into(helper.getImageView(R.id.shopImg));
                    }
                    helper.getView(R.id.ll3).setVisibility(View.VISIBLE);
                }
                // The rebate label hides only when the value is exactly the string 0; because
                // equals compares text, 0.00 or 0.0 still show the label.
                if (info.getFanli_money().equals("0")){
                    helper.getView(R.id.tvFanLi).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tvFanLi).setVisibility(View.VISIBLE);
                }

                TextView tvCheck = helper.getView(R.id.tvCheck);
                tvCheck.getPaint().setAntiAlias(true);//抗锯齿
                tvCheck.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The coupon label follows the same exact-text rule: only 0 hides it.
                if (info.getCoupon_money().equals("0")){
                    helper.getView(R.id.tvQuan).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tvQuan).setVisibility(View.VISIBLE);
                }


                // Code 0 sets the tb21 badge, 2 icon_pdd2 and 4 icon_jd2. Code 1 looks at the shop
                // field: C gives tb21, B gives icon_tm2, a null shop gives icon_tm2, and any other
                // shop value leaves the badge and the struck price untouched. Other codes also
                // leave both unchanged.
                switch (info.getGoods_type()+""){
                    case "0":
                        helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                        helper.setText(R.id.tvCheck,"淘宝价¥ "+info.getPrice());
                        break;
                    case "1":
                        if (info.getShop()!=null){
                            if (info.getShop().equals("C")){
                                helper.setImageResource(R.id.ivState, R.mipmap.tb21);
                                helper.setText(R.id.tvCheck,"淘宝价¥ "+info.getPrice());
                            }else if (info.getShop().equals("B")){
                                helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                                helper.setText(R.id.tvCheck,"天猫价¥ "+info.getPrice());
                            }
                        }else {
                            helper.setImageResource(R.id.ivState, R.mipmap.icon_tm2);
                            helper.setText(R.id.tvCheck,"天猫价¥ "+info.getPrice());
                        }

                        break;
                    case "2":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_pdd2);
                        helper.setText(R.id.tvCheck,"拼多多价¥ "+info.getPrice());
                        break;
                    case "4":
                        helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                        helper.setText(R.id.tvCheck,"京东价¥"+info.getPrice());
                        break;
                }
                // The tapped bean goes to listener, which must be non-null since no check guards
                // the call.
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onGoodDet(info);
                    }
                });

            }


        };
    }
    /**
     * Binds JDBean goods into the item_homelist card with a fixed icon_jd2 badge and no rebate
     * label; taps pass the first coupon's link and the SKU id to listener.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder> getJDLists(Activity activity,JDListener listener){
        return new com.chad.library.adapter.base.BaseQuickAdapter<JDBean.ResultBean, BaseViewHolder>(R.layout.item_homelist) {

            @Override
            protected void convert(BaseViewHolder helper, final JDBean.ResultBean info, int position) {
                if (info==null){
                    return;
                }
                // This log reads the first coupon, so an empty coupon list fails here, before any
                // view is filled.
                Logger.e("czy","-------all-------"+info.getCouponList().get(0).getDiscount());
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                setImg(sdvPic,info.getImageurl());
                helper.setText(R.id.title,"      "+info.getSkuName())
                        .setText(R.id.tvXL,"月销量 "+info.getInOrderCount())
                        .setText(R.id.tvQuan,info.getCouponList().get(0).getDiscount()+"元券")
                        .setText(R.id.tvTaoPrice,"¥"+info.getWlPrice());
                // The rebate label is always hidden for these goods.
                helper.getView(R.id.tvFanLi).setVisibility(View.GONE);
                TextView tvCheck = helper.getView(R.id.tvCheck);
                tvCheck.getPaint().setAntiAlias(true);//抗锯齿
                tvCheck.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                helper.setImageResource(R.id.ivState, R.mipmap.icon_jd2);
                // The struck-through price comes from pcPrice while tvTaoPrice shows wlPrice, so
                // the card compares those two prices.
                helper.setText(R.id.tvCheck,"京东价¥"+info.getPcPrice());

                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onJD(info.getCouponList().get(0).getLink(),info.getSkuId());
                    }
                });



            }


        };
    }
    /**
     * Receives the first coupon link and the SKU id of the JDBean row that was tapped.
     */
    public interface JDListener{
        void onJD(String url,String skuId);
    }

    /**
     * Receives the full bean of the tapped row from getHomeAllList or getHomeAllLists.
     */
    public interface GoodDetListener{
        void onGoodDet(HomeTypeListBean.ResultBean info);
    }

    /**
     * Binds help videos into item_video_help: a tap on the row opens the video page, a tap on
     * tvShare passes the share link to callBackVideo.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<VideoHelpBean.ResultBean, BaseViewHolder> getHelpVideoAdapter(Activity activity, CallBackVideo callBackVideo){
        return new com.chad.library.adapter.base.BaseQuickAdapter<VideoHelpBean.ResultBean, BaseViewHolder>(R.layout.item_video_help) {
            @Override
            protected void convert(BaseViewHolder helper, final VideoHelpBean.ResultBean dataBean, int position) {
                SimpleDraweeView sdvPic = helper.getView(R.id.sdvPic);
                setImg(sdvPic,dataBean.getPict_url());
                helper.setText(R.id.name,dataBean.getTitle())
                        .setText(R.id.tvDes,dataBean.getDescribe());
                helper.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row opens WebActivity with a fixed title meaning video and the
                        // bean's video_url.
                        WebActivity.openMain(mContext,"视频",dataBean.getVideo_url());
                    }
                });
                helper.getView(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // callBackVideo is called without a null check, so it must be non-null if
                        // tvShare can be tapped.
                        callBackVideo.shareVideo(dataBean.getLink());
                    }
                });



            }
        };
    }
    /**
     * Receives the link of the help video whose share control was tapped.
     */
    public interface CallBackVideo{
        void shareVideo(String url);
    }
    /**
     * Binds ranking rows into item_rank: avatar through setImgB, nickname, level and money.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter<RankBesn.ResultBean.DataBean,BaseViewHolder> getRankListAdapter(Activity activity){
        return new com.chad.library.adapter.base.BaseQuickAdapter<RankBesn.ResultBean.DataBean, BaseViewHolder>(R.layout.item_rank) {
            @Override
            protected void convert(BaseViewHolder helper, final RankBesn.ResultBean.DataBean info, int position) {
                SimpleDraweeView sdv = helper.getView(R.id.img);
                setImgB(sdv,info.getAvatar());
                // Rank labels start at 4: position 0 shows 4 and position 6 shows 10, so this list
                // begins at fourth place.
                helper.setText(R.id.tvNum,(position+4)+"")
                        .setText(R.id.name,info.getNickname())
                        .setText(R.id.tvLeve,info.getLevel_name())
                        .setText(R.id.tvRank,"¥"+info.getMoney());
            }
        };
    }


    /**
     * Loads an image into a SimpleDraweeView through Fresco with a 400x400 decode cap; a null URL
     * returns at once and leaves the view's current image.
     */
    public static void setImg(SimpleDraweeView sdv, String imgStr) {
        if (imgStr==null){
            return;
        }
        // ResizeOptions has Fresco decode a downscaled bitmap near 400x400 instead of the source's
        // full size, which bounds memory per row.
        ImageRequest imageRequest_smallcences = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgStr))
                .setResizeOptions(new ResizeOptions(400, 400))
                .build();
        // Passing the old controller lets Fresco reuse it for the new request, which suits views
        // recycled during scrolling; the listener attached is the do-nothing
        // BaseControllerListener.
        DraweeController controller_smallcences = Fresco.newDraweeControllerBuilder()
                .setOldController(sdv.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(imageRequest_smallcences)
                .build();
        sdv.setController(controller_smallcences);
    }

    /**
     * Loads exactly as setImg does, with the same 400x400 cap and controller reuse.
     */
    public static void setImg2(SimpleDraweeView sdv, String imgStr) {
        if (imgStr==null){
            return;
        }
        ImageRequest imageRequest_smallcences = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgStr))
                .setResizeOptions(new ResizeOptions(400, 400))
                .build();
        DraweeController controller_smallcences = Fresco.newDraweeControllerBuilder()
                .setOldController(sdv.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(imageRequest_smallcences)
                .build();
        sdv.setController(controller_smallcences);
    }
    /**
     * Same loading path as setImg, but with an 800x800 decode cap for views that show larger
     * pictures.
     */
    public static void setImg800(SimpleDraweeView sdv, String imgStr) {
        if (imgStr==null){
            return;
        }
        ImageRequest imageRequest_smallcences = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgStr))
                .setResizeOptions(new ResizeOptions(800, 800))
                .build();
        DraweeController controller_smallcences = Fresco.newDraweeControllerBuilder()
                .setOldController(sdv.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(imageRequest_smallcences)
                .build();
        sdv.setController(controller_smallcences);
    }
    /**
     * Loads url into the view with each corner rounded by its own radius, given in top-left,
     * top-right, bottom-right, bottom-left order.
     */
    public static void setRoundImageSrc(SimpleDraweeView button, String url,float tlRadius,float trRadius,float brRadius,float blRadius) {
        // A new drawee hierarchy replaces the view's current one on every call, so any placeholder
        // or scale type set on the old hierarchy is replaced too.
        button.setHierarchy(
                new GenericDraweeHierarchyBuilder(button.getResources())
                        .setRoundingParams(RoundingParams.fromCornersRadii(tlRadius,trRadius,brRadius,blRadius))
                        .build());
        final Uri uri = Uri.parse(url);
        button.setImageURI(uri);
    }

    /**
     * Same loading path as setImg with a smaller 300x300 decode cap; the shop and rank rows use
     * it.
     */
    public static void setImgB(SimpleDraweeView sdv, String imgStr) {
        if (imgStr==null){
            return;
        }
        ImageRequest imageRequest_smallcences = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgStr))
                .setResizeOptions(new ResizeOptions(300, 300))
                .build();
        DraweeController controller_smallcences = Fresco.newDraweeControllerBuilder()
                .setOldController(sdv.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(imageRequest_smallcences)
                .build();
        sdv.setController(controller_smallcences);
    }


    /**
     * Loads through Picasso resized to 300x300; a null or empty URL returns without touching the
     * ImageView.
     */
    public static void setImgP(ImageView iv, String imgStr) {
        if (imgStr==null||imgStr.equals("")){
            return;
        }
        Picasso.get().load(imgStr).resize(300,300).into(iv);
    }

    /**
     * Loads url without a decode cap and, once the final image arrives, sets the view to
     * imageWidth wide and the height that keeps the image's aspect ratio.
     */
    public static void setControllerListener(final SimpleDraweeView simpleDraweeView, String url,int imageWidth) {
        if (url==null){
            return;
        }
        // The layout params are read once, before loading, and changed in the callback, so the
        // view must already have layout params when this is called.
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // Fresco may report no image info; then the view keeps its size.
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width =imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // Integer arithmetic, left to right: an 800x600 image at imageWidth 500 gives
                // 500*600 = 300000, divided by 800 = 375. An image width of 0 would throw
                // ArithmeticException here.
                layoutParams.height = layoutParams.width * height/width;
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed load only prints the stack trace; the view keeps its current size and
                // image.
                throwable.printStackTrace();
            }
        };

        // Unlike setImg, this builds a new controller without reusing the old one and without
        // ResizeOptions, so the full-size image is decoded.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        simpleDraweeView.setController(draweeController);
    }
    /**
     * Loads url like setControllerListener, but on the final image sets the view to a square of
     * imageWidth on both sides whatever the image's own proportions; the home grid cards use it.
     */
    public static void setControllerListener2(final SimpleDraweeView simpleDraweeView, String url,int imageWidth) {
        if (url==null){
            return;
        }
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width =imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // Both sides get imageWidth, e.g. 514 by 514 pixels for a 1080-pixel screen
                // divided by 2.1.
                layoutParams.height = imageWidth;
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                // Progressive or intermediate images only produce a debug log; the size is set
                // once the final image arrives.
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };

        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        simpleDraweeView.setController(draweeController);
    }



    static final String url = "http://203.0.113.10/public/uploads/20180607/17fe0c8fdb7aae9435eeccca5c7a3083.jpg";
}
