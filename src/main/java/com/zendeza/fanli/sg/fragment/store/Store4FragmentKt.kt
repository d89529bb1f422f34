package com.zendeza.fanli.sg.fragment.store

/**
 * A private top-level const is visible only inside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
