/*
 * Binds the home recommendation block. It sizes two containers from the screen width and fills up
 * to six image slots with entries from the fragment's resultTJ list. Each bind replaces the
 * fragment's imageViews array with this holder's views, so the fragment holds the views of the
 * most recently bound row. Each filled slot loads its image with Picasso and gets a click listener
 * that carries its item.
 */
package com.zendeza.fanli.sg.fragment.home

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.alibaba.android.vlayout.LayoutHelper
import com.zendeza.fanli.sg.R
import com.zendeza.fanli.sg.base.BaseDelegateAdapter
import com.zendeza.fanli.sg.base.MyApp
import com.chad.library.adapter.base.BaseViewHolder
import com.squareup.picasso.Picasso

internal class HomeTJAdapter(private val homeFragment:HomeFragment,context: Context, helper: LayoutHelper, itemCount: Int, viewType: Int, layoutId: Int) : BaseDelegateAdapter<Any>(context, helper, itemCount, viewType, layoutId) {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layout5= holder.getView<RelativeLayout>(R.id.ll5)
        val layout6= holder.getView<LinearLayout>(R.id.ll6)
        // With a screen width of 1080, ll5 becomes 540 by 475 and ll6 gets a height of 475.
        layout5.layoutParams.width=(MyApp.width*0.5).toInt()
        layout5.layoutParams.height=(MyApp.width*0.44).toInt()
        layout6.layoutParams.height=(MyApp.width*0.44).toInt()


        homeFragment.imageViews= arrayOf<ImageView>(holder.getView(R.id.img1),holder.getView(R.id.img2),holder.getView(R.id.img3),
                holder.getView(R.id.img4),holder.getView(R.id.img5),holder.getView(R.id.img6))

        if (homeFragment.resultTJ.size>0){
            // Bind no more items than there are image slots
            val count:Int
            // For example, 4 results fill slots 0 to 3 and leave the last two untouched, while 9
            // results fill only the six slots.
            count =if (homeFragment.resultTJ.size<homeFragment.imageViews!!.size){
                homeFragment.resultTJ.size
            }else{
                homeFragment.imageViews!!.size
            }

           for (i in 0..count-1){
               Picasso.get().load(homeFragment.resultTJ[i].banner).into(homeFragment.imageViews!![i])

               homeFragment.imageViews!![i].setOnClickListener(HomeTjClickListener(homeFragment,homeFragment.resultTJ[i]))

           }

        }


    }



}
