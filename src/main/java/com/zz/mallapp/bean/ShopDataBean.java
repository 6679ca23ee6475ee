/*
 * Holds three count groups, view, order and coll, each with total, zuori and jinri, plus a
 * shaixuan group with one view, one order and one coll count. Each group is its own nested class
 * with plain getters and setters, and the outer class only links them together.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class ShopDataBean extends BaseBean{

    /**
     * view : {"total":78,"zuori":20,"jinri":5}
     * order : {"total":88,"zuori":21,"jinri":6}
     * coll : {"total":98,"zuori":22,"jinri":7}
     */

    private ViewBean view;
    /**
     * OrderBean and CollBean repeat ViewBean's shape field for field, but they are separate
     * classes, so a change to one does not reach the others.
     */
    private OrderBean order;
    private CollBean coll;
    /**
     * shaixuan appears in none of the samples above, and it is the only group with one count per
     * name instead of three.
     */
    private ShaixuanBean shaixuan;

    public ViewBean getView() {
        return view;
    }

    public void setView(ViewBean view) {
        this.view = view;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public CollBean getColl() {
        return coll;
    }

    public void setColl(CollBean coll) {
        this.coll = coll;
    }

    /**
     * Returns null until setShaixuan is called or a value is filled in; the same holds for
     * getView, getOrder and getColl.
     */
    public ShaixuanBean getShaixuan() {
        return shaixuan;
    }

    public void setShaixuan(ShaixuanBean shaixuan) {
        this.shaixuan = shaixuan;
    }

    /**
     * Holds int counts that read 0 until set, unlike the nullable Integer counts of
     * OrderNumberBean.OrderDTO.
     */
    public static class ViewBean {
        /**
         * total : 78
         * zuori : 20
         * jinri : 5
         */

        private int total;
        private int zuori;
        private int jinri;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getZuori() {
            return zuori;
        }

        public void setZuori(int zuori) {
            this.zuori = zuori;
        }

        public int getJinri() {
            return jinri;
        }

        public void setJinri(int jinri) {
            this.jinri = jinri;
        }
    }

    public static class OrderBean {
        /**
         * total : 88
         * zuori : 21
         * jinri : 6
         */

        private int total;
        private int zuori;
        private int jinri;

        /**
         * total is kept on its own, not computed from zuori and jinri; in the sample, 88 is not 21
         * plus 6, which is 27.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getZuori() {
            return zuori;
        }

        public void setZuori(int zuori) {
            this.zuori = zuori;
        }

        public int getJinri() {
            return jinri;
        }

        public void setJinri(int jinri) {
            this.jinri = jinri;
        }
    }

    public static class CollBean {
        /**
         * total : 98
         * zuori : 22
         * jinri : 7
         */

        private int total;
        private int zuori;
        private int jinri;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getZuori() {
            return zuori;
        }

        public void setZuori(int zuori) {
            this.zuori = zuori;
        }

        public int getJinri() {
            return jinri;
        }

        public void setJinri(int jinri) {
            this.jinri = jinri;
        }
    }

    /**
     * Shares its field names with the outer groups, so getShaixuan().getOrder() is a single int
     * while getOrder() is an OrderBean.
     */
    public static class ShaixuanBean {
        /**
         * view : 14
         * order : 36
         * coll : 9
         */

        private int view;
        private int order;
        private int coll;

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getColl() {
            return coll;
        }

        public void setColl(int coll) {
            this.coll = coll;
        }
    }
}
