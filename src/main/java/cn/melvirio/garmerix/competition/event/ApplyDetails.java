/*
 * Holds one application to a match as parsed from the server, and lets its DataBean pass between
 * screens as a Parcelable. The address parts and sex have setters, so they can be changed before
 * the bean is sent on. The other fields are fixed once parsed.
 */
package cn.melvirio.garmerix.competition.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class ApplyDetails extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * writeToParcel and the Parcel constructor must handle the same fields in the same order for a
     * bean to survive the trip between screens.
     */
    public static class DataBean implements Parcelable {

        private String matchId;

        public String getMatchId() {
            return matchId;
        }

        /**
         * The setters below change only these fields; provinceName and the other name fields stay
         * as parsed.
         */
        private String province;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        private String street;

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        /**
         * The only int field, so it is written and read with writeInt and readInt.
         */
        private int sex;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        private String birthday;

        public String getBirthday() {
            return birthday;
        }

        private String photo;

        public String getPhoto() {
            return photo;
        }

        private String provinceName;

        public String getProvinceName() {
            return provinceName;
        }

        private String cityName;

        public String getCityName() {
            return cityName;
        }

        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        private String streetName;

        public String getStreetName() {
            return streetName;
        }

        private String mobile;

        public String getMobile() {
            return mobile;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String company;

        public String getCompany() {
            return company;
        }

        /**
         * Held as strings exactly as the server sent them; no value is interpreted here.
         */
        private String reviewStatus;

        public String getReviewStatus() {
            return reviewStatus;
        }

        private String reviewFailCause;

        public String getReviewFailCause() {
            return reviewFailCause;
        }

        private String id;

        public String getId() {
            return id;
        }

        /**
         * Leaves every string null and sex at 0.
         */
        public DataBean() {
        }

        /**
         * Reads fields in the exact order writeToParcel wrote them. Adding, removing or moving a
         * field in only one of the two methods shifts every later value; for example, readInt
         * would then take sex from a string's slot.
         */
        protected DataBean(Parcel in) {
            matchId = in.readString();
            province = in.readString();
            city = in.readString();
            area = in.readString();
            street = in.readString();
            // Sixth slot, matching the writeInt in writeToParcel.
            sex = in.readInt();
            birthday = in.readString();
            photo = in.readString();
            provinceName = in.readString();
            cityName = in.readString();
            areaName = in.readString();
            streetName = in.readString();
            mobile = in.readString();
            name = in.readString();
            company = in.readString();
            reviewStatus = in.readString();
            reviewFailCause = in.readString();
            id = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild beans from a parcel;
         * newArray builds arrays of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because none of the fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString and readString keep null as null, so fields the server left out arrive
            // unset rather than empty.
            dest.writeString(matchId);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(area);
            dest.writeString(street);
            // Written as an int in the sixth position, as the Parcel constructor expects.
            dest.writeInt(sex);
            dest.writeString(birthday);
            dest.writeString(photo);
            dest.writeString(provinceName);
            dest.writeString(cityName);
            dest.writeString(areaName);
            dest.writeString(streetName);
            dest.writeString(mobile);
            dest.writeString(name);
            dest.writeString(company);
            dest.writeString(reviewStatus);
            dest.writeString(reviewFailCause);
            // id goes last; a field added after it must also be read last in the Parcel
            // constructor.
            dest.writeString(id);
        }
    }
}
