/*
 * Holds three option lists in one record: distances, price ranges and types, each reached through
 * getData().
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class PracticeType extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list may be null on its own when the response omits it.
         */
        private List<DistancesBean> distances;
        private List<PriceBean> price;
        private List<TypeBean> type;

        public List<DistancesBean> getDistances() {
            return distances;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public static class DistancesBean {
            /**
             * number is an int that reads 0 when absent, paired with a display text.
             */
            private int number;
            private String text;

            public int getNumber() {
                return number;
            }

            public String getText() {
                return text;
            }
        }

        public static class PriceBean {
            /**
             * Both bounds are Strings, so a filter must parse them before comparing; a missing
             * bound is not handled here.
             */
            private String maxPrice;
            private String minPrice;
            private String text;

            public String getMaxPrice() {
                return maxPrice;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getText() {
                return text;
            }
        }

        public static class TypeBean {
            /**
             * Type options are id and name pairs, with the id kept as a String.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
