/*
 * Holds a two-level category tree: a reply code, then data whose list holds named groups, each
 * with child entries made of a name and an image_id. Each group also has a client-side sel flag
 * that marks the chosen group.
 */
package com.zendeza.fanli.sg.bean;

import java.util.List;

public class Cate2Bean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null if the reply lacks the list key, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * sel is the client's selection state (read as isSel() and as sel); not in the JSON.
         */
        public static class ListBean {

            private String name;
            private List<ChildBean> child;
            /**
             * Starts false for every parsed group, so nothing is selected until setSel(true) is
             * called.
             */
            private boolean sel;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            public boolean isSel() {
                return sel;
            }

            /**
             * Returns the same flag as isSel(), so either accessor name works, and setSel changes
             * what both return.
             */
            public boolean getSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }

            public static class ChildBean {

                /**
                 * Kept as the string received; nothing here turns it into an image.
                 */
                private String image_id;
                private String name;

                public String getImage_id() {
                    return image_id;
                }

                public void setImage_id(String image_id) {
                    this.image_id = image_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
