/*
 * Response model for a competition's question set: data gives a limit time and a list of
 * questions. Each QuestionsBean implements Parcelable, so single questions or lists of them can be
 * passed between Android components. DataBean and the outer class are not parcelable, so limitTime
 * has to be passed separately.
 */
package cn.melvirio.garmerix.fragment.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class CompetitionAnswers extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int limitTime;
        private List<QuestionsBean> questions;

        public int getLimitTime() {
            return limitTime;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean implements Parcelable {
            /**
             * options arrives as one string, not a list, and passes through the parcel unchanged.
             */
            private String options;
            private String question;
            private int type;
            private String typeName;

            public String getOptions() {
                return options;
            }

            public String getQuestion() {
                return question;
            }

            public int getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public QuestionsBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them: string, string,
             * int, string. A new field must be added at the same position in both methods;
             * otherwise later values are read from the wrong slots.
             */
            protected QuestionsBean(Parcel in) {
                options = in.readString();
                question = in.readString();
                type = in.readInt();
                typeName = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(options);
                dest.writeString(question);
                dest.writeInt(type);
                dest.writeString(typeName);
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors.
                return 0;
            }

            /**
             * Android looks up this static CREATOR to rebuild a QuestionsBean from a parcel;
             * newArray lets it create typed arrays when unparcelling lists.
             */
            public static final Creator<QuestionsBean> CREATOR = new Creator<QuestionsBean>() {
                @Override
                public QuestionsBean createFromParcel(Parcel in) {
                    return new QuestionsBean(in);
                }

                @Override
                public QuestionsBean[] newArray(int size) {
                    return new QuestionsBean[size];
                }
            };
        }
    }
}
