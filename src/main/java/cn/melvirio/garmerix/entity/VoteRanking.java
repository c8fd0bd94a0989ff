/*
 * Holds, two levels deep, the bean for one ranked team member. VoteRanking and Ranking declare no
 * fields of their own and serve only as enclosing names, so the bean is reached as
 * VoteRanking.Ranking.MembersBean.
 */
package cn.melvirio.garmerix.entity;

public class VoteRanking {
    public static class Ranking {
        /** One member of a team in the vote ranking. */
        public static class MembersBean {
            private String imageUrl;
            private String name;
            /**
             * votes is an int here, unlike the string vote counts in VoteDetails and
             * VotePlayerEvent.
             */
            private int votes;
            private String department;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public int getVotes() {
                return votes;
            }

            public String getDepartment() {
                return department;
            }
        }
    }
}
