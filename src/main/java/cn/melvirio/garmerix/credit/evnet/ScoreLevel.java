package cn.melvirio.garmerix.credit.evnet;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class ScoreLevel extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class LevelsBean {

            private String name;

            public String getName() {
                return name;
            }

            private int isComplete;

            public int getIsComplete() {
                return isComplete;
            }

            private String icon;

            public String getIcon() {
                return icon;
            }
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        private String nick;

        public String getNick() {
            return nick;
        }

        private List<LevelsBean> levels;

        public List<LevelsBean> getLevels() {
            return levels;
        }

        private String introLevel;

        public String getIntroLevel() {
            return introLevel;
        }
    }
}
