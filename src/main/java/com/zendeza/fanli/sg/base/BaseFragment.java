/*
 * Base for fragments built on TakePhotoFragment. onCreateView takes its context from the host
 * activity, gets the root view from initView, binds ButterKnife and creates a CPresenter;
 * onViewCreated then calls initData. onActivityCreated builds a loading dialog that plays an asset
 * GIF and stores it in a static field, so each fragment reaching that step replaces the dialog
 * that every fragment's show and dismiss calls use. onDestroyView releases the binding, and
 * further helpers provide messages, a confirm dialog, starting activities and TakePhoto option,
 * compression and crop settings.
 */
package com.zendeza.fanli.sg.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.dialog.CustomDialog;
import com.zendeza.fanli.sg.dialog.SelfDialog;
import com.zendeza.fanli.sg.utils.Logger;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseFragment extends TakePhotoFragment {
    public Context context;
    public static AVLoadingIndicatorView loadingView;
    private static CustomDialog customdialog;
    private SelfDialog selfDialog;
    /**
     * A new presenter is created each time the fragment's view is created.
     */
    public CPresenter cPresenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This relies on context, which onCreateView sets before this callback runs. Any exception
        // here is printed and swallowed, which leaves the previous static dialog, or null, in
        // place.
        try {
            CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading, null);
            customdialog = builder.setView(contentView).create().clickDisappear(false);
            loadingView = (AVLoadingIndicatorView) contentView.findViewById(R.id.av_loading);
            ImageView ivLoading = findView(R.id.ivLoading, contentView);
            // Glide plays the loading GIF from the app's assets inside the dialog's image view.
            Glide.with(context).load("file:///android_asset/loading.gif").into(ivLoading);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        view = initView();
        // The binding is kept so that onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        cPresenter = new CPresenter(getContext());
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists and its bindings are in place.
        initData();
    }

    public abstract View initView();

    public abstract void initData();

    public <T extends View> T findView(int idRes, View view) {
        return (T) view.findViewById(idRes);
    }

    /**
     * Null or empty messages are ignored by both overloads.
     */
    public void toastMsg(String msg) {
        if (msg != null && !"".equals(msg) && msg.length() > 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toastMsg(View view,String msg) {
        if (msg != null && !"".equals(msg) && msg.length() > 0) {
            Snackbar.make(view,msg,Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing if no dialog has been built; exceptions from showing it are logged, not thrown.
     */
    public void showLoding() {
        if (customdialog != null) {
            try {
                customdialog.showView();
            } catch (Exception e) {
                Logger.e("BaseFragment", "Exception " + e);
            }
        }
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    public void dismissLoading() {
        Logger.e("BaseFragment", "dismissLoading 11");
        if (customdialog != null) {
            Logger.e("BaseFragment", "dismissLoading 22");
            try {
                customdialog.dismissView();
            } catch (Exception e) {
                Logger.e("BaseFragment", "Exception 33" + e);
            }
        }
    }

    Unbinder unbinder;
    private View view;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This needs the unbinder from onCreateView; unbinding clears the bound view references
        // once the view is gone.
        unbinder.unbind();
    }

    public interface DialogYesClick {
        void dialogY();
    }

    /**
     * Unlike the activity version, the yes handler runs the callback and then dismisses the
     * dialog. The dialog is created lazily once per fragment, and its listeners and title are
     * replaced on each call.
     */
    public void dialogDes(String msg, final DialogYesClick dialogYesClick) {
        if (selfDialog == null) {
            selfDialog = new SelfDialog(getActivity());
        }
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialogYesClick.dialogY();
                selfDialog.dismiss();
            }
        });
        selfDialog.setTitle(msg);
        selfDialog.show();
    }



    /**
     * 拍照基本参数配置
     */
    public void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);//显示自带相册
        builder.setCorrectImage(true);//纠正拍照的照片旋转角度
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 压缩参数配置
     */
    public void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        // Sets the size limit to 1024000 and the pixel limit to 2000, and keeps the raw image.
        config = new CompressConfig.Builder()
                .setMaxSize(1024000)
                .setMaxPixel(2000)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    public CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crops to 800 by 800 with TakePhoto's own crop tool.
        builder.setOutputX(800).setOutputY(800);

        builder.setWithOwnCrop(true);
        return builder.create();
    }

}
