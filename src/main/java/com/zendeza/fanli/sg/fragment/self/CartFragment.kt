package com.zendeza.fanli.sg.fragment.self

/**
 * Bundle argument keys. Private top-level constants are file-scoped, so the same names can exist
 * in other files.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
