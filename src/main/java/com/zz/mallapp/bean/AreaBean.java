/*
 * Gson model for a three-level region tree: the top list holds regions, each region has a list of
 * child regions, and each child has a list of leaf regions. Every level uses the JSON key diqu for
 * its children and carries an id and a title. Extending BaseBean makes each level Serializable and
 * printable as JSON.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 地区，三级
 */
public class AreaBean extends BaseBean {

    /**
     * Stays null when the JSON has no diqu key, as do the nested lists.
     */
    private List<DiquBean> diqu;

    public List<DiquBean> getDiqu() {
        return diqu;
    }

    public static class DiquBean extends BaseBean {

        private int id;
        private String title;
        /**
         * Second-level regions; the field is public and has no setter, so it is assigned directly.
         */
        public List<DiquBeanChild> diqu;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DiquBeanChild> getDiqu() {
            return diqu;
        }

        public static class DiquBeanChild extends BaseBean {

            private int id;
            private String title;
            /**
             * Third-level regions, reachable both through this public field and through getDiqu
             * and setDiqu.
             */
            public List<DiquSonBean> diqu;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<DiquSonBean> getDiqu() {
                return diqu;
            }

            public void setDiqu(List<DiquSonBean> diqu) {
                this.diqu = diqu;
            }

            /**
             * id 为 0 时表示“全部”
             */
            public static class DiquSonBean extends BaseBean {

                private int id;
                private String title;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
