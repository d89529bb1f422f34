/*
 * Carries a list of member result entries and, in its nested ResultBean, the state of one poster
 * choice: an optional bitmap id, a selected flag, a picture string and a generated code bitmap.
 */
package com.zendeza.fanli.sg.bean;

import android.graphics.Bitmap;

import java.util.List;

public class ShareNewPosterBean {
    /**
     * The element type is MemBerBean.ResultBean, not the ResultBean nested below.
     */
    private List<MemBerBean.ResultBean> list;

    public List<MemBerBean.ResultBean> getList() {
        return list;
    }

    public void setList(List<MemBerBean.ResultBean> list) {
        this.list = list;
    }

    public static class ResultBean {
        /**
         * Boxed Integer, so it is null when no id was set.
         */
        private Integer bitmapID;
        private boolean isSelect;
        private String pic;
        private Bitmap codeBitmap;

        public Integer getBitmapID() {
            return bitmapID;
        }

        public void setBitmapID(Integer bitmapID) {
            this.bitmapID = bitmapID;
        }

        public Bitmap getCodeBitmap() {
            return codeBitmap;
        }

        public void setCodeBitmap(Bitmap codeBitmap) {
            this.codeBitmap = codeBitmap;
        }

        public boolean getSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
