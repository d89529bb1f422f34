/*
 * Inflates the activity_web2 layout and does nothing more.
 */
package com.zendeza.fanli.sg.activity.store

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.zendeza.fanli.sg.R

/** Callers start this screen as `Web`. */
typealias Web = Web2Activity

class Web2Activity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web2)


    }


}
