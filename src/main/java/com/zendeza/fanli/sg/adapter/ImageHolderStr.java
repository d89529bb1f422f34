/*
 * Works like the HomeBanner page holder, but the data is the image URL string itself and the view
 * keeps its default scale type. createView stores the view and UpdateUI passes the string straight
 * to Uri.parse, so createView must run first.
 */
package com.zendeza.fanli.sg.adapter;

import android.content.Context;
import android.net.Uri;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageHolderStr implements Holder<String> {

    private SimpleDraweeView iv;

    @Override
    public SimpleDraweeView createView(Context context) {
        iv = new SimpleDraweeView(context);
        return iv;
    }

    @Override
    public void UpdateUI( Context context, int position, String data) {
        setImg(iv, data);
    }

    private void setImg(SimpleDraweeView iv, String url) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(400, 400)).build();
        // Passing the old controller lets Fresco reuse it when a page is rebound. The
        // BaseControllerListener has no overrides, so load events are ignored.
        DraweeController build = Fresco.newDraweeControllerBuilder()
                .setOldController(iv.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(request)
                .build();
        iv.setController(build);
    }

}
