package de.lanteto.android.domain;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
	
	public static final int TYPE_PHONE=1;
	public static final int TYPE_FAX=2;
	public static final int TYPE_MOBILE=3;
	public static final String TYPE_PHONE_STRING="phone";
	public static final String TYPE_FAX_STRING="fax";
	public static final String TYPE_MOBILE_STRING="mobile";
	
	private static final long serialVersionUID = -5648755693413610711L;

	private int mType;
	private String mPhoneLine;
	private String mPhoneRegion;
	private String mPhonePrice;
	
	/**
	 * @param type type as string ("phone", "fax" or "mobile")
	 * @param phoneRegion phone area code
	 * @param phoneLine phone line number
	 * @param phonePrice price as human readable string
	 */
	public PhoneNumber(String type, String phoneRegion, String phoneLine, String phonePrice) {
		// A type string other than the three known ones leaves mType at 0, so getTypeAsString
		// returns "". A null type throws.
		if (type.equals(PhoneNumber.TYPE_PHONE_STRING)) {
			mType = PhoneNumber.TYPE_PHONE;
		} else if(type.equals(PhoneNumber.TYPE_FAX_STRING)){
			mType = PhoneNumber.TYPE_FAX;
		} else if(type.equals(PhoneNumber.TYPE_MOBILE_STRING)){
			mType = PhoneNumber.TYPE_MOBILE;
		} 
		mPhoneRegion = phoneRegion;
		mPhoneLine = phoneLine;
		mPhonePrice = phonePrice;
	}
	
	/**
	 * 
	 * @param type Integer constant.
	 * @param area phone area code (e.g. "030")
	 * @param phoneLine phone line number
	 * @param price price as human readable string.
	 */
	public PhoneNumber(int type, String area, String phoneLine, String price) {
		// The value is not checked against the TYPE_ constants.
		mType = type;
		mPhoneRegion = area;
		mPhoneLine = phoneLine;
		mPhonePrice = price;
	}	
	
	/**
	 * @return The type: One of the constants (Integer) defined in PhoneNumber class. 
	 */
	public int getType() {
		return mType; 
	}
	
	public String getLine() {
		return mPhoneLine;
	}
	
	public String getTypeAsString() {
		if(mType == TYPE_PHONE){
			return TYPE_PHONE_STRING;
		} else if(mType == TYPE_FAX){
			return TYPE_FAX_STRING;
		} else if(mType == TYPE_MOBILE){
			return TYPE_MOBILE_STRING;
		}
		else return "";
	}
	
	/**
	 * @return Get phone number in human readable form. In other words: Area and phone line together.
	 */
	public String getNumber() {
		String number = mPhoneLine;
		if (mPhoneRegion != null && mPhoneRegion.length() > 0) {
			if (mPhoneRegion.startsWith("0")) {
				// A leading 0 becomes the +49 prefix: area "030" with line "123456" gives "+49 30
				// 123456". Other areas are bracketed, e.g. "(30) 123456", and a null or empty area
				// leaves the line alone.
				number = "+49" + " " + mPhoneRegion.substring(1, mPhoneRegion.length()) + " " + number;
			} else {
				number = "(" + mPhoneRegion + ")" + " " + number;
			}
		}
		return number;
	}

	/**
	 * @return Get the price as human-readable string for the phone number.
	 */
	public String getPrice() {
		return mPhonePrice;
	}
	
	/**
	 * @return The area where the phone line is from, e.g. "030" for a landline.
	 */
	public String getArea() {
		return mPhoneRegion;
	}

	
	
}
