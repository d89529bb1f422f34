package com.zendeza.fanli.sg.fragment.self

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zendeza.fanli.sg.R

/**
 * Bundle argument keys. Private top-level constants are file-scoped, so the same names can exist
 * in other files.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Third tab of SelfMainActivity (购物车). No cart request exists in the app, so it shows only its
 * title.
 */
class CartFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }
}
