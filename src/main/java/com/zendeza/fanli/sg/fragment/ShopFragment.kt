package com.zendeza.fanli.sg.fragment

/**
 * Private top-level constants are visible only in this file, so these names don't clash with
 * RankFragment.kt.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
