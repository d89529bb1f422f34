/*
 * Declares no fields itself, and its only content is the nested SelectPicBean holding a picture
 * URL string and a select flag.
 */
package com.zendeza.fanli.sg.bean;

public class ShareBean {

    /**
     * A picture offered for sharing and whether it is ticked (client side).
     */
    public static class SelectPicBean {

        private String picUrl;
        /**
         * A primitive boolean, so it starts false and cannot be null.
         */
        private boolean select;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
