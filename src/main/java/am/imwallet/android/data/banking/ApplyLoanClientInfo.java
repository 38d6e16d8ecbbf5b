/*
 * Holds client details for a loan application as five strings that Gson reads from or writes to
 * JSON under the capitalised keys in the annotations. The class has no logic: each getter returns
 * its field as stored and each setter replaces it.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

public class ApplyLoanClientInfo 
{
	@SerializedName("EducationCode")
	private String educationCode;
	
	@SerializedName("Email")
	private String email;
	
	/**
	 * Like every field here, this is a string, so a caller that needs a count must parse it. If
	 * the JSON lacks the key, the field stays null.
	 */
	@SerializedName("FamilyMembers")
	private String familyMembers;
	
	@SerializedName("MaritalStatusCode")
	private String maritalStatusCode;
	
	@SerializedName("MobileNumber")
	private String mobileNumber;
	
	public String getEducationCode() {
		return educationCode;
	}
	public String getEmail() {
		return email;
	}
	public String getFamilyMembers() {
		return familyMembers;
	}
	public String getMaritalStatusCode() {
		return maritalStatusCode;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setEducationCode(String educationCode) {
		this.educationCode = educationCode;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFamilyMembers(String familyMembers) {
		this.familyMembers = familyMembers;
	}
	public void setMaritalStatusCode(String maritalStatusCode) {
		this.maritalStatusCode = maritalStatusCode;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

}
