/*
 * Holds one detail record with address, introductions, phone, organisation name and a cover image,
 * plus image groups; each group has a name and a list of icon and text items. Only the innermost
 * item type is Parcelable, so single items can travel through an Android Bundle or Intent while
 * the outer types cannot.
 */
package cn.melvirio.garmerix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class PracticeDetails extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String briefIntroduce;
        private String imgCoverUrl;
        /**
         * Items are reached as getData().getImgs() and then getList() on each group; any level may
         * be null when unset.
         */
        private List<ImgsBean> imgs;
        private String introduceContent;
        private String orgName;
        private String teamIntroduce;
        private String tel;

        public String getAddress() {
            return address;
        }

        public String getBriefIntroduce() {
            return briefIntroduce;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public String getIntroduceContent() {
            return introduceContent;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getTeamIntroduce() {
            return teamIntroduce;
        }

        public String getTel() {
            return tel;
        }

        public static class ImgsBean {
            private List<ListBean> list;
            private String name;

            public List<ListBean> getList() {
                return list;
            }

            public String getName() {
                return name;
            }

            public static class ListBean implements Parcelable {
                private String icon;
                private String introduceContent;

                public String getIcon() {
                    return icon;
                }

                public String getIntroduceContent() {
                    return introduceContent;
                }

                /**
                 * The no-argument constructor leaves both fields null, for code that builds items
                 * without a Parcel.
                 */
                public ListBean() {
                }

                /**
                 * Reads fields in the same order writeToParcel writes them, icon then
                 * introduceContent; a Parcel holds no field names, so swapping either side would
                 * mix the two values.
                 */
                protected ListBean(Parcel in) {
                    icon = in.readString();
                    introduceContent = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(icon);
                    dest.writeString(introduceContent);
                }

                @Override
                public int describeContents() {
                    // Zero means no special contents such as file descriptors are flattened into
                    // the Parcel.
                    return 0;
                }

                /**
                 * Android looks up this static CREATOR field to rebuild items, and newArray lets
                 * typed ListBean arrays be created during unmarshalling.
                 */
                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(Parcel in) {
                        return new ListBean(in);
                    }

                    @Override
                    public ListBean[] newArray(int size) {
                        return new ListBean[size];
                    }
                };
            }
        }
    }
}
