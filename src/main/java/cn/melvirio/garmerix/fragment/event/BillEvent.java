/*
 * Response model for a ranking board: data holds the ranked list and a separate self entry. Each
 * entry has an avatar, duration, nickname, rank and score. RankingBean and SelfBean share the same
 * fields but are distinct types, so code that shows both reads each through its own getters.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class BillEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RankingBean> ranking;
        private SelfBean self;

        public List<RankingBean> getRanking() {
            return ranking;
        }

        public SelfBean getSelf() {
            return self;
        }

        public static class RankingBean {
            private String avatar;
            /**
             * duration and ranking are ints that read 0 until assigned, while score is a string.
             */
            private int duration;
            private String nick;
            private int ranking;
            private String score;

            public String getAvatar() {
                return avatar;
            }

            public int getDuration() {
                return duration;
            }

            public String getNick() {
                return nick;
            }

            public int getRanking() {
                return ranking;
            }

            public String getScore() {
                return score;
            }
        }

        /**
         * SelfBean has the same fields as RankingBean but is not a subtype of it, so a SelfBean
         * cannot be placed in the ranking list.
         */
        public static class SelfBean {
            private String avatar;
            private int duration;
            private String nick;
            private int ranking;
            private String score;

            public String getAvatar() {
                return avatar;
            }

            public int getDuration() {
                return duration;
            }

            public String getNick() {
                return nick;
            }

            public int getRanking() {
                return ranking;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
