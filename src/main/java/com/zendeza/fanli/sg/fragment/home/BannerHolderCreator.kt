/*
 * Supplies the banner widget with a new ImageHolder each time it needs a page holder.
 */
package com.zendeza.fanli.sg.fragment.home

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zendeza.fanli.sg.adapter.ImageHolder

internal object BannerHolderCreator : CBViewHolderCreator<Any> {
    override fun createHolder(): ImageHolder {
        return ImageHolder()
    }

}
