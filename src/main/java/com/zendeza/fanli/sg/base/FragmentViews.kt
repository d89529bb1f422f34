package com.zendeza.fanli.sg.base

import android.support.v4.app.Fragment
import android.view.View

/** The fragment's view, which the support library 28 Fragment has no requireView() for. */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
