package com.zendeza.fanli.sg.fragment.register

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Both keys are private, so only this file can reference them.
 */
private const val ARG_PARAM2 = "param2"
