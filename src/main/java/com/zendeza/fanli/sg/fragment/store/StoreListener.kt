package com.zendeza.fanli.sg.fragment.store

/**
 * Step fragments report button presses through this interface, each passing an integer option.
 */
interface StoreListener {
    fun onClick(option:Int)
    fun onSend(option: Int)
}
