package com.zendeza.fanli.sg.fragment.store

/**
 * Argument keys for a fragment bundle; this file holds only these constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
