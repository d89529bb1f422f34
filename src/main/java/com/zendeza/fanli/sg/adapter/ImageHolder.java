/*
 * Renders one HomeBanner.DataBean as a banner page under the ConvenientBanner Holder contract.
 * createView builds a SimpleDraweeView and keeps it in a field, and UpdateUI later loads that
 * item's banner URL into the same view through Fresco. createView has to run before UpdateUI,
 * because UpdateUI reads that field.
 */
package com.zendeza.fanli.sg.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zendeza.fanli.sg.bean.HomeBanner;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageHolder implements Holder<HomeBanner.DataBean> {

    /**
     * Holds the view last built by createView, which UpdateUI and setImg draw into.
     */
    private SimpleDraweeView iv;

    @Override
    public SimpleDraweeView createView(Context context) {
        iv = new SimpleDraweeView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setAdjustViewBounds(true);
        return iv;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeBanner.DataBean data) {
        setImg(iv, data.getBanner());
    }

    private void setImg(SimpleDraweeView iv, String url) {
        // ResizeOptions(400, 400) lets Fresco downsample the decoded bitmap to about 400 px per
        // side before FIT_XY stretches it to the view bounds.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(400, 400)).build();
        DraweeController build = Fresco.newDraweeControllerBuilder()
                .setOldController(iv.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(request)
                .build();
        iv.setController(build);
    }

}
