/*
 * Carries an integer code, a text message and a nested DataBean of 72 string fields, and lets
 * Android pass all of them between components through a Parcel. MBCard writes its code and message
 * itself and hands the DataBean to Parcel.writeParcelable, which calls DataBean.writeToParcel; on
 * the reading side each class's CREATOR rebuilds it through its Parcel constructor in the same
 * order. Both classes are otherwise plain holders: every field has a getter and setter that assign
 * or return it without conversion, checks or copying. The toString methods build readable text,
 * with MBCard's output embedding DataBean's.
 */
package cn.melvirio.garmerix.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable holder: no field is final and every setter replaces the value directly, so changes made
 * after writing to a parcel are not seen by copies already rebuilt from it.
 */
public class MBCard implements Parcelable {

	/**
	 * Stays 0 until set or read from a parcel; the class gives the number no meaning and never
	 * compares it.
	 */
	private int code;
	/**
	 * Null until set or unparceled; a null here is written as a null marker and comes back as
	 * null.
	 */
	private DataBean data;
	private String message;

	/**
	 * Fields are read in the same order writeToParcel writes them, code, message, then data. Parcel
	 * values carry no names, so any change to one side must be made on the other too, or later
	 * values land in the wrong fields.
	 */
	protected MBCard(Parcel in) {
		code = in.readInt();
		// readString returns null when writeString was given null, so a null message survives the
		// round trip as null rather than as empty text.
		message = in.readString();
		// readParcelable first reads the class name that writeParcelable stored, loads that class
		// with DataBean's class loader, then calls its CREATOR; passing the class loader lets a
		// nested type that the default loader might not find still be resolved.
		data = in.readParcelable(DataBean.class.getClassLoader());
	}

	/**
	 * Android looks this field up by name when unmarshalling, so it has to stay public, static,
	 * final and called CREATOR, or reading an MBCard from a parcel fails.
	 */
	public static final Creator<MBCard> CREATOR = new Creator<MBCard>() {
		@Override
		public MBCard createFromParcel(Parcel in) {
			// Delegates to the protected constructor, which consumes exactly the values
			// writeToParcel produced and leaves the parcel positioned after the nested DataBean.
			return new MBCard(in);
		}

		@Override
		public MBCard[] newArray(int size) {
			// The new array holds only nulls; the Parcel code that asked for it fills in the
			// elements.
			return new MBCard[size];
		}
	};

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * May return null, as when the sender never set data or set it to null before writing.
	 */
	public DataBean getData() {
		return data;
	}

	/**
	 * Keeps the given reference, not a copy, so later edits to that DataBean show through this
	 * MBCard and through anything written from it afterward.
	 */
	public void setData(DataBean data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Null is accepted and is written and read back as null.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int describeContents() {
		// Zero says no file descriptors are written; only an int, a string and a nested Parcelable
		// go into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The write order here is the contract createFromParcel relies on: an int first, then a
		// string, then the payload. Reordering or inserting a value shifts everything read after it.
		parcel.writeInt(code);
		parcel.writeString(message);
		parcel.writeParcelable(data, i);
	}

	/**
	 * Every one of its 72 fields is a String, including heights, weights, dates and the
	 * is-prefixed yes/no values, so nothing is parsed, validated or converted on set, get or
	 * parceling.
	 */
	public static class DataBean implements Parcelable {
		/**
		 * The 65 fields from here through workUnitName appear in the same order in the Parcel
		 * constructor, in writeToParcel and in toString; keeping declaration order aligned makes a
		 * missed read or write easier to spot.
		 */
		private String armOfTheServices;
		private String armyDuty;
		private String bank;
		private String beginPartyBranch;
		private String birthday;
		private String bloodPressure;
		private String bloodRoutineExamination;
		private String censusRegisterPlace;
		private String creditCardNumber;
		private String degreeOfEducation;
		private String duty;
		private String dutyNature;
		private String email;
		private String enrolDate;
		private String enrolPlace;
		private String faith;
		private String familyPhoneNumber;
		private String frequentLivePlace;
		private String gender;
		private String height;
		private String id;
		private String idCard;
		private String identifyLabel;
		private String isCivilServant;
		private String isDutyTrain;
		private String isHongKongMacaoTaiwanRelation;
		private String isMilitaryTrain;
		private String isOnlyChild;
		private String isServiceDefence;
		private String isWork;
		private String majorInformation;
		private String maritalStatus;
		private String medicalHistory;
		private String militaryProfessionCode;
		private String militaryProfessionName;
		private String militiaUnit;
		private String name;
		private String nation;
		private String nativePlace;
		private String nowLivePlace;
		private String nowPartyBranch;
		private String physicalCondition;
		private String politicalExamination;
		private String politicsStatus;
		private String qq;
		private String relationPhoneNumber;
		private String reserveServiceRank;
		private String retireCardName;
		private String retireCardNumber;
		private String retireDate;
		private String retireDuty;
		private String selfPhoneNumber;
		private String serviceAward;
		private String serviceMilitaryRank;
		private String servicePunishment;
		private String serviceUnit;
		private String services;
		private String usedName;
		private String userId;
		private String weChat;
		private String weight;
		private String workDuty;
		private String workPhoneNumber;
		private String workPlace;
		private String workUnitName;

		private String militiaId;//民兵号码
		private String licenceIssuingAuthority;//发证机关
		private String licenceIssuingStartDate;//有效期开始时间
		private String licenceIssuingEndDate;//有效期结束时间
		private String photoUrl;//照片URL

		/**
		 * These two are the last values written and read, after the five commented fields above.
		 */
		private String isAble;
		private String unableCoverImg;

		/**
		 * Performs 72 sequential readString calls whose positions must match the 72 writeString
		 * calls in writeToParcel one for one. For example, if a value were added between bank and
		 * beginPartyBranch only on the writing side, beginPartyBranch would receive that new
		 * value, every later field would take its neighbour's value, and unableCoverImg would be
		 * left with what was meant for isAble.
		 */
		protected DataBean(Parcel in) {
			armOfTheServices = in.readString();
			armyDuty = in.readString();
			bank = in.readString();
			beginPartyBranch = in.readString();
			birthday = in.readString();
			bloodPressure = in.readString();
			bloodRoutineExamination = in.readString();
			censusRegisterPlace = in.readString();
			creditCardNumber = in.readString();
			degreeOfEducation = in.readString();
			duty = in.readString();
			dutyNature = in.readString();
			email = in.readString();
			enrolDate = in.readString();
			enrolPlace = in.readString();
			faith = in.readString();
			familyPhoneNumber = in.readString();
			frequentLivePlace = in.readString();
			gender = in.readString();
			height = in.readString();
			id = in.readString();
			idCard = in.readString();
			identifyLabel = in.readString();
			isCivilServant = in.readString();
			isDutyTrain = in.readString();
			isHongKongMacaoTaiwanRelation = in.readString();
			isMilitaryTrain = in.readString();
			isOnlyChild = in.readString();
			isServiceDefence = in.readString();
			isWork = in.readString();
			majorInformation = in.readString();
			maritalStatus = in.readString();
			medicalHistory = in.readString();
			militaryProfessionCode = in.readString();
			militaryProfessionName = in.readString();
			militiaUnit = in.readString();
			name = in.readString();
			nation = in.readString();
			nativePlace = in.readString();
			nowLivePlace = in.readString();
			nowPartyBranch = in.readString();
			physicalCondition = in.readString();
			politicalExamination = in.readString();
			politicsStatus = in.readString();
			qq = in.readString();
			relationPhoneNumber = in.readString();
			reserveServiceRank = in.readString();
			retireCardName = in.readString();
			retireCardNumber = in.readString();
			retireDate = in.readString();
			retireDuty = in.readString();
			selfPhoneNumber = in.readString();
			serviceAward = in.readString();
			serviceMilitaryRank = in.readString();
			servicePunishment = in.readString();
			serviceUnit = in.readString();
			services = in.readString();
			usedName = in.readString();
			userId = in.readString();
			weChat = in.readString();
			weight = in.readString();
			workDuty = in.readString();
			workPhoneNumber = in.readString();
			workPlace = in.readString();
			workUnitName = in.readString();
			// The five fields declared after workUnitName are read here, after the first 65,
			// matching where writeToParcel places them.
			militiaId = in.readString();
			licenceIssuingAuthority = in.readString();
			licenceIssuingStartDate = in.readString();
			licenceIssuingEndDate = in.readString();
			photoUrl = in.readString();
			isAble = in.readString();
			unableCoverImg = in.readString();
		}

		/**
		 * This pair, named with the Icence prefix, is the only accessor pair for
		 * licenceIssuingAuthority; callers must use these names to reach that field.
		 */
		public String getIcenceIssuingAuthority() {
			return licenceIssuingAuthority;
		}

		public void setIcenceIssuingAuthority(String licenceIssuingAuthority) {
			this.licenceIssuingAuthority = licenceIssuingAuthority;
		}

		/**
		 * Likewise the only accessor pair for licenceIssuingStartDate; the value is kept as text
		 * and is not compared with licenceIssuingEndDate.
		 */
		public String getIcenceIssuingStartDate() {
			return licenceIssuingStartDate;
		}

		public void setIcenceIssuingStartDate(String licenceIssuingStartDate) {
			this.licenceIssuingStartDate = licenceIssuingStartDate;
		}

		/**
		 * The end date is text as given; nothing checks it against the start date or any format.
		 */
		public String getLicenceIssuingEndDate() {
			return licenceIssuingEndDate;
		}

		public void setLicenceIssuingEndDate(String licenceIssuingEndDate) {
			this.licenceIssuingEndDate = licenceIssuingEndDate;
		}

		/**
		 * Returns the stored text, not a boolean, so callers decide which strings count as true;
		 * null is returned when it was never set.
		 */
		public String getIsAble() {
			return isAble;
		}

		public void setIsAble(String isAble) {
			this.isAble = isAble;
		}

		/**
		 * The URL is stored as text only; nothing here loads it or checks its form.
		 */
		public String getPhotoUrl() {
			return photoUrl;
		}

		public void setPhotoUrl(String photoUrl) {
			this.photoUrl = photoUrl;
		}

		public String getArmOfTheServices() {
			return armOfTheServices;
		}

		public void setArmOfTheServices(String armOfTheServices) {
			this.armOfTheServices = armOfTheServices;
		}

		public String getArmyDuty() {
			return armyDuty;
		}

		public void setArmyDuty(String armyDuty) {
			this.armyDuty = armyDuty;
		}

		public String getBank() {
			return bank;
		}

		public void setBank(String bank) {
			this.bank = bank;
		}

		public String getBeginPartyBranch() {
			return beginPartyBranch;
		}

		public void setBeginPartyBranch(String beginPartyBranch) {
			this.beginPartyBranch = beginPartyBranch;
		}

		/**
		 * Kept as a string, so its format is whatever the source supplied and no date arithmetic
		 * is possible without parsing elsewhere.
		 */
		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getBloodPressure() {
			return bloodPressure;
		}

		public void setBloodPressure(String bloodPressure) {
			this.bloodPressure = bloodPressure;
		}

		public String getBloodRoutineExamination() {
			return bloodRoutineExamination;
		}

		public void setBloodRoutineExamination(String bloodRoutineExamination) {
			this.bloodRoutineExamination = bloodRoutineExamination;
		}

		public String getCensusRegisterPlace() {
			return censusRegisterPlace;
		}

		public void setCensusRegisterPlace(String censusRegisterPlace) {
			this.censusRegisterPlace = censusRegisterPlace;
		}

		/**
		 * Because the value is a String, leading zeros and any separators are kept exactly as
		 * given.
		 */
		public String getCreditCardNumber() {
			return creditCardNumber;
		}

		public void setCreditCardNumber(String creditCardNumber) {
			this.creditCardNumber = creditCardNumber;
		}

		/**
		 * militiaId sits apart from id, userId and idCard; setting one of these four never touches
		 * the others.
		 */
		public String getMilitiaId() {
			return militiaId;
		}

		public void setMilitiaId(String militiaId) {
			this.militiaId = militiaId;
		}


		public String getDegreeOfEducation() {
			return degreeOfEducation;
		}

		public void setDegreeOfEducation(String degreeOfEducation) {
			this.degreeOfEducation = degreeOfEducation;
		}

		public String getDuty() {
			return duty;
		}

		public void setDuty(String duty) {
			this.duty = duty;
		}

		public String getDutyNature() {
			return dutyNature;
		}

		public void setDutyNature(String dutyNature) {
			this.dutyNature = dutyNature;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getEnrolDate() {
			return enrolDate;
		}

		public void setEnrolDate(String enrolDate) {
			this.enrolDate = enrolDate;
		}

		public String getEnrolPlace() {
			return enrolPlace;
		}

		public void setEnrolPlace(String enrolPlace) {
			this.enrolPlace = enrolPlace;
		}

		public String getFaith() {
			return faith;
		}

		public void setFaith(String faith) {
			this.faith = faith;
		}

		public String getFamilyPhoneNumber() {
			return familyPhoneNumber;
		}

		public void setFamilyPhoneNumber(String familyPhoneNumber) {
			this.familyPhoneNumber = familyPhoneNumber;
		}

		public String getFrequentLivePlace() {
			return frequentLivePlace;
		}

		public void setFrequentLivePlace(String frequentLivePlace) {
			this.frequentLivePlace = frequentLivePlace;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		/**
		 * Stored as text, so units and decimal form are whatever the caller supplied; numeric
		 * comparison needs parsing elsewhere.
		 */
		public String getHeight() {
			return height;
		}

		public void setHeight(String height) {
			this.height = height;
		}

		/**
		 * Returns id only; it is a separate field from userId and idCard and is parceled on its
		 * own.
		 */
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIdCard() {
			return idCard;
		}

		public void setIdCard(String idCard) {
			this.idCard = idCard;
		}

		public String getIdentifyLabel() {
			return identifyLabel;
		}

		public void setIdentifyLabel(String identifyLabel) {
			this.identifyLabel = identifyLabel;
		}

		/**
		 * Like the other is-prefixed fields, a string rather than a boolean, so any text, empty or
		 * null, passes through unchanged.
		 */
		public String getIsCivilServant() {
			return isCivilServant;
		}

		public void setIsCivilServant(String isCivilServant) {
			this.isCivilServant = isCivilServant;
		}

		public String getIsDutyTrain() {
			return isDutyTrain;
		}

		public void setIsDutyTrain(String isDutyTrain) {
			this.isDutyTrain = isDutyTrain;
		}

		public String getIsHongKongMacaoTaiwanRelation() {
			return isHongKongMacaoTaiwanRelation;
		}

		public void setIsHongKongMacaoTaiwanRelation(String isHongKongMacaoTaiwanRelation) {
			this.isHongKongMacaoTaiwanRelation = isHongKongMacaoTaiwanRelation;
		}

		public String getIsMilitaryTrain() {
			return isMilitaryTrain;
		}

		public void setIsMilitaryTrain(String isMilitaryTrain) {
			this.isMilitaryTrain = isMilitaryTrain;
		}

		public String getIsOnlyChild() {
			return isOnlyChild;
		}

		public void setIsOnlyChild(String isOnlyChild) {
			this.isOnlyChild = isOnlyChild;
		}

		public String getIsServiceDefence() {
			return isServiceDefence;
		}

		public void setIsServiceDefence(String isServiceDefence) {
			this.isServiceDefence = isServiceDefence;
		}

		public String getIsWork() {
			return isWork;
		}

		public void setIsWork(String isWork) {
			this.isWork = isWork;
		}

		public String getMajorInformation() {
			return majorInformation;
		}

		public void setMajorInformation(String majorInformation) {
			this.majorInformation = majorInformation;
		}

		public String getMaritalStatus() {
			return maritalStatus;
		}

		public void setMaritalStatus(String maritalStatus) {
			this.maritalStatus = maritalStatus;
		}

		public String getMedicalHistory() {
			return medicalHistory;
		}

		public void setMedicalHistory(String medicalHistory) {
			this.medicalHistory = medicalHistory;
		}

		public String getMilitaryProfessionCode() {
			return militaryProfessionCode;
		}

		public void setMilitaryProfessionCode(String militaryProfessionCode) {
			this.militaryProfessionCode = militaryProfessionCode;
		}

		public String getMilitaryProfessionName() {
			return militaryProfessionName;
		}

		public void setMilitaryProfessionName(String militaryProfessionName) {
			this.militaryProfessionName = militaryProfessionName;
		}

		public String getMilitiaUnit() {
			return militiaUnit;
		}

		public void setMilitiaUnit(String militiaUnit) {
			this.militiaUnit = militiaUnit;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNation() {
			return nation;
		}

		public void setNation(String nation) {
			this.nation = nation;
		}

		public String getNativePlace() {
			return nativePlace;
		}

		public void setNativePlace(String nativePlace) {
			this.nativePlace = nativePlace;
		}

		public String getNowLivePlace() {
			return nowLivePlace;
		}

		public void setNowLivePlace(String nowLivePlace) {
			this.nowLivePlace = nowLivePlace;
		}

		public String getNowPartyBranch() {
			return nowPartyBranch;
		}

		public void setNowPartyBranch(String nowPartyBranch) {
			this.nowPartyBranch = nowPartyBranch;
		}

		public String getPhysicalCondition() {
			return physicalCondition;
		}

		public void setPhysicalCondition(String physicalCondition) {
			this.physicalCondition = physicalCondition;
		}

		public String getPoliticalExamination() {
			return politicalExamination;
		}

		public void setPoliticalExamination(String politicalExamination) {
			this.politicalExamination = politicalExamination;
		}

		public String getPoliticsStatus() {
			return politicsStatus;
		}

		public void setPoliticsStatus(String politicsStatus) {
			this.politicsStatus = politicsStatus;
		}

		public String getQq() {
			return qq;
		}

		public void setQq(String qq) {
			this.qq = qq;
		}

		public String getRelationPhoneNumber() {
			return relationPhoneNumber;
		}

		public void setRelationPhoneNumber(String relationPhoneNumber) {
			this.relationPhoneNumber = relationPhoneNumber;
		}

		public String getReserveServiceRank() {
			return reserveServiceRank;
		}

		public void setReserveServiceRank(String reserveServiceRank) {
			this.reserveServiceRank = reserveServiceRank;
		}

		public String getRetireCardName() {
			return retireCardName;
		}

		public void setRetireCardName(String retireCardName) {
			this.retireCardName = retireCardName;
		}

		public String getRetireCardNumber() {
			return retireCardNumber;
		}

		public void setRetireCardNumber(String retireCardNumber) {
			this.retireCardNumber = retireCardNumber;
		}

		public String getRetireDate() {
			return retireDate;
		}

		public void setRetireDate(String retireDate) {
			this.retireDate = retireDate;
		}

		public String getRetireDuty() {
			return retireDuty;
		}

		public void setRetireDuty(String retireDuty) {
			this.retireDuty = retireDuty;
		}

		public String getSelfPhoneNumber() {
			return selfPhoneNumber;
		}

		public void setSelfPhoneNumber(String selfPhoneNumber) {
			this.selfPhoneNumber = selfPhoneNumber;
		}

		public String getServiceAward() {
			return serviceAward;
		}

		public void setServiceAward(String serviceAward) {
			this.serviceAward = serviceAward;
		}

		public String getServiceMilitaryRank() {
			return serviceMilitaryRank;
		}

		public void setServiceMilitaryRank(String serviceMilitaryRank) {
			this.serviceMilitaryRank = serviceMilitaryRank;
		}

		public String getServicePunishment() {
			return servicePunishment;
		}

		public void setServicePunishment(String servicePunishment) {
			this.servicePunishment = servicePunishment;
		}

		public String getServiceUnit() {
			return serviceUnit;
		}

		public void setServiceUnit(String serviceUnit) {
			this.serviceUnit = serviceUnit;
		}

		public String getServices() {
			return services;
		}

		public void setServices(String services) {
			this.services = services;
		}

		public String getUsedName() {
			return usedName;
		}

		public void setUsedName(String usedName) {
			this.usedName = usedName;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getWeChat() {
			return weChat;
		}

		public void setWeChat(String weChat) {
			this.weChat = weChat;
		}

		/**
		 * Text as given, like height; no unit or range is enforced.
		 */
		public String getWeight() {
			return weight;
		}

		public void setWeight(String weight) {
			this.weight = weight;
		}

		public String getWorkDuty() {
			return workDuty;
		}

		public void setWorkDuty(String workDuty) {
			this.workDuty = workDuty;
		}

		public String getWorkPhoneNumber() {
			return workPhoneNumber;
		}

		public void setWorkPhoneNumber(String workPhoneNumber) {
			this.workPhoneNumber = workPhoneNumber;
		}

		public String getWorkPlace() {
			return workPlace;
		}

		public void setWorkPlace(String workPlace) {
			this.workPlace = workPlace;
		}

		public String getWorkUnitName() {
			return workUnitName;
		}

		public void setWorkUnitName(String workUnitName) {
			this.workUnitName = workUnitName;
		}

		/**
		 * Returned as stored; the class does not relate this value to isAble.
		 */
		public String getUnableCoverImg() {
			return unableCoverImg;
		}

		public void setUnableCoverImg(String unableCoverImg) {
			this.unableCoverImg = unableCoverImg;
		}

		/**
		 * Builds one line in declaration order from armOfTheServices to workUnitName, wrapping
		 * each value in single quotes; a null field prints as 'null' because string concatenation
		 * renders null that way.
		 */
		@Override
		public String toString() {
			return "DataBean{" +
					"armOfTheServices='" + armOfTheServices + '\'' +
					", armyDuty='" + armyDuty + '\'' +
					", bank='" + bank + '\'' +
					", beginPartyBranch='" + beginPartyBranch + '\'' +
					", birthday='" + birthday + '\'' +
					", bloodPressure='" + bloodPressure + '\'' +
					", bloodRoutineExamination='" + bloodRoutineExamination + '\'' +
					", censusRegisterPlace='" + censusRegisterPlace + '\'' +
					", creditCardNumber='" + creditCardNumber + '\'' +
					", degreeOfEducation='" + degreeOfEducation + '\'' +
					", duty='" + duty + '\'' +
					", dutyNature='" + dutyNature + '\'' +
					", email='" + email + '\'' +
					", enrolDate='" + enrolDate + '\'' +
					", enrolPlace='" + enrolPlace + '\'' +
					", faith='" + faith + '\'' +
					", familyPhoneNumber='" + familyPhoneNumber + '\'' +
					", frequentLivePlace='" + frequentLivePlace + '\'' +
					", gender='" + gender + '\'' +
					", height='" + height + '\'' +
					", id='" + id + '\'' +
					", idCard='" + idCard + '\'' +
					", identifyLabel='" + identifyLabel + '\'' +
					", isCivilServant='" + isCivilServant + '\'' +
					", isDutyTrain='" + isDutyTrain + '\'' +
					", isHongKongMacaoTaiwanRelation='" + isHongKongMacaoTaiwanRelation + '\'' +
					", isMilitaryTrain='" + isMilitaryTrain + '\'' +
					", isOnlyChild='" + isOnlyChild + '\'' +
					", isServiceDefence='" + isServiceDefence + '\'' +
					", isWork='" + isWork + '\'' +
					", majorInformation='" + majorInformation + '\'' +
					", maritalStatus='" + maritalStatus + '\'' +
					", medicalHistory='" + medicalHistory + '\'' +
					", militaryProfessionCode='" + militaryProfessionCode + '\'' +
					", militaryProfessionName='" + militaryProfessionName + '\'' +
					", militiaUnit='" + militiaUnit + '\'' +
					", name='" + name + '\'' +
					", nation='" + nation + '\'' +
					", nativePlace='" + nativePlace + '\'' +
					", nowLivePlace='" + nowLivePlace + '\'' +
					", nowPartyBranch='" + nowPartyBranch + '\'' +
					", physicalCondition='" + physicalCondition + '\'' +
					", politicalExamination='" + politicalExamination + '\'' +
					", politicsStatus='" + politicsStatus + '\'' +
					", qq='" + qq + '\'' +
					", relationPhoneNumber='" + relationPhoneNumber + '\'' +
					", reserveServiceRank='" + reserveServiceRank + '\'' +
					", retireCardName='" + retireCardName + '\'' +
					", retireCardNumber='" + retireCardNumber + '\'' +
					", retireDate='" + retireDate + '\'' +
					", retireDuty='" + retireDuty + '\'' +
					", selfPhoneNumber='" + selfPhoneNumber + '\'' +
					", serviceAward='" + serviceAward + '\'' +
					", serviceMilitaryRank='" + serviceMilitaryRank + '\'' +
					", servicePunishment='" + servicePunishment + '\'' +
					", serviceUnit='" + serviceUnit + '\'' +
					", services='" + services + '\'' +
					", usedName='" + usedName + '\'' +
					", userId='" + userId + '\'' +
					", weChat='" + weChat + '\'' +
					", weight='" + weight + '\'' +
					", workDuty='" + workDuty + '\'' +
					", workPhoneNumber='" + workPhoneNumber + '\'' +
					", workPlace='" + workPlace + '\'' +
					", workUnitName='" + workUnitName + '\'' +
					'}';
		}

		/**
		 * Zero for the same reason as in MBCard: only strings are written.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel in) {
				// Relies on the parcel being positioned at the first of the 72 strings, which
				// writeParcelable arranges by writing the class name just before them.
				return new DataBean(in);
			}

			@Override
			public DataBean[] newArray(int size) {
				// Returns an array of nulls for the Parcel code to fill.
				return new DataBean[size];
			}
		};

		/**
		 * The flags argument i is not consulted because every value is written with writeString,
		 * which needs no flags; null strings are written as null markers and read back as null.
		 */
		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeString(armOfTheServices);
			parcel.writeString(armyDuty);
			parcel.writeString(bank);
			parcel.writeString(beginPartyBranch);
			parcel.writeString(birthday);
			parcel.writeString(bloodPressure);
			parcel.writeString(bloodRoutineExamination);
			parcel.writeString(censusRegisterPlace);
			parcel.writeString(creditCardNumber);
			parcel.writeString(degreeOfEducation);
			parcel.writeString(duty);
			parcel.writeString(dutyNature);
			parcel.writeString(email);
			parcel.writeString(enrolDate);
			parcel.writeString(enrolPlace);
			parcel.writeString(faith);
			parcel.writeString(familyPhoneNumber);
			parcel.writeString(frequentLivePlace);
			parcel.writeString(gender);
			parcel.writeString(height);
			parcel.writeString(id);
			parcel.writeString(idCard);
			parcel.writeString(identifyLabel);
			parcel.writeString(isCivilServant);
			parcel.writeString(isDutyTrain);
			parcel.writeString(isHongKongMacaoTaiwanRelation);
			parcel.writeString(isMilitaryTrain);
			parcel.writeString(isOnlyChild);
			parcel.writeString(isServiceDefence);
			parcel.writeString(isWork);
			parcel.writeString(majorInformation);
			parcel.writeString(maritalStatus);
			parcel.writeString(medicalHistory);
			parcel.writeString(militaryProfessionCode);
			parcel.writeString(militaryProfessionName);
			parcel.writeString(militiaUnit);
			parcel.writeString(name);
			parcel.writeString(nation);
			parcel.writeString(nativePlace);
			parcel.writeString(nowLivePlace);
			parcel.writeString(nowPartyBranch);
			parcel.writeString(physicalCondition);
			parcel.writeString(politicalExamination);
			parcel.writeString(politicsStatus);
			parcel.writeString(qq);
			parcel.writeString(relationPhoneNumber);
			parcel.writeString(reserveServiceRank);
			parcel.writeString(retireCardName);
			parcel.writeString(retireCardNumber);
			parcel.writeString(retireDate);
			parcel.writeString(retireDuty);
			parcel.writeString(selfPhoneNumber);
			parcel.writeString(serviceAward);
			parcel.writeString(serviceMilitaryRank);
			parcel.writeString(servicePunishment);
			parcel.writeString(serviceUnit);
			parcel.writeString(services);
			parcel.writeString(usedName);
			parcel.writeString(userId);
			parcel.writeString(weChat);
			parcel.writeString(weight);
			parcel.writeString(workDuty);
			parcel.writeString(workPhoneNumber);
			parcel.writeString(workPlace);
			parcel.writeString(workUnitName);
			// The five later-declared fields follow the first 65 here, in the same order the
			// constructor reads them.
			parcel.writeString(militiaId);
			parcel.writeString(licenceIssuingAuthority);
			parcel.writeString(licenceIssuingStartDate);
			parcel.writeString(licenceIssuingEndDate);
			parcel.writeString(photoUrl);
			parcel.writeString(isAble);
			parcel.writeString(unableCoverImg);
		}
	}

	/**
	 * The code prints bare, the message in single quotes, and data through DataBean.toString; a
	 * null data prints as data=null and a null message as 'null'.
	 */
	@Override
	public String toString() {
		return "MBCard{" +
				"code=" + code +
				", data=" + data +
				", message='" + message + '\'' +
				'}';
	}
}
