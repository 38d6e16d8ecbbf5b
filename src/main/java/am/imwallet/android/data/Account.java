/*
 * Holds one wallet user's profile, credentials, flags and balance as a Serializable object, so the
 * whole account can be passed between components through Java serialization. Getters and setters
 * read and write the fields with no checks, with two exceptions. getBalance parses the stored
 * balance text into a number. setPhone also overwrites the login with the phone number. The
 * balance is kept twice, as raw text and as a separate display string, and the two are set
 * independently of each other.
 */
package am.imwallet.android.data;

import java.io.Serializable;
import java.util.Date;

public class Account implements Serializable {
    /**
     * The three STATUS_ values are the ones expected in status, but nothing in this class checks
     * that status holds one of them.
     */
    public static final int STATUS_PREMIUM_PLUS = 1;
    public static final int STATUS_PREMIUM = 2;
    public static final int STATUS_NON_PREMIUM_USER = 0;

    private String accountId;
    private String password;
    private String login;
    private String email;
    private String phone;
    private String firstName;
    private String firstNameEN;
    private String lastName;
    private String lastNameEN;
    private boolean hasPin;
    /**
     * Kept as text, and getBalance parses it on every call, so commas in a value such as
     * "1,250.50" must be grouping separators only.
     */
    private String balance;
    /**
     * Display form of the balance, stored exactly as given. It is not derived from balance, so
     * callers must set both to keep them in step.
     */
    private String formattedBalance;
    private String birthDay;
    private String country;
    private String city;
    private String address;
    private String memberCode;
    private String passportNumber;
    private String socialCard;
    private boolean isArmenianCitizen;
    /**
     * Defaults to STATUS_NON_PREMIUM_USER (0) when never set, because int fields start at zero.
     */
    private int status;
    private boolean isIdentificationBlocked;
    private boolean isUserExpiredDocument;
    private boolean emailNotify;
    private int verified;
    private Date balanceUpdateDate;
    private Date lastLoginDate;
    private boolean isBankClient;
    private boolean isBankResident;
    private boolean usePaymentLimit;


    public String getAccountId() {
        return accountId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Removes every comma and parses the rest, so "1,250.50" becomes 1250.5. A null balance throws
     * on replace and unparsable text throws on parse; both leave the result at 0. Callers
     * therefore cannot tell a real zero balance from a missing one.
     */
    public double getBalance() {
        double balance = 0;
        try {
            balance = Double.parseDouble(this.balance.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            // Missing or malformed balance is reported as zero
        }
        return balance;
    }

    public Date getBalanceUpdateDate() {
        return balanceUpdateDate;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameEN() {
        return firstNameEN;
    }

    public String getFormattedBalance() {
        return formattedBalance;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameEN() {
        return lastNameEN;
    }

    public String getLogin() {
        return login;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSocialCard() {
        return socialCard;
    }

    public int getStatus() {
        return status;
    }

    public int getVerified() {
        return verified;
    }

    public boolean hasPin() {
        return hasPin;
    }

    public boolean isArmenianCitizen() {
        return isArmenianCitizen;
    }

    public boolean isBankClient() {
        return isBankClient;
    }

    public boolean isBankResident() {
        return isBankResident;
    }

    public boolean isEmailNotify() {
        return emailNotify;
    }

    public boolean isIdentificationBlocked() {
        return isIdentificationBlocked;
    }

    public boolean isUsePaymentLimit() {
        return usePaymentLimit;
    }

    public boolean isUserExpiredDocument() {
        return isUserExpiredDocument;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArmenianCitizen(boolean armenianCitizen) {
        isArmenianCitizen = armenianCitizen;
    }

    /**
     * Stores the text unchecked, so a bad value shows up only later, as a zero from getBalance.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceUpdateDate(Date balanceUpdateDate) {
        this.balanceUpdateDate = balanceUpdateDate;
    }

    public void setBankClient(boolean bankClient) {
        isBankClient = bankClient;
    }

    public void setBankResident(boolean bankResident) {
        isBankResident = bankResident;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailNotify(boolean emailNotify) {
        this.emailNotify = emailNotify;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameEN(String firstNameEN) {
        this.firstNameEN = firstNameEN;
    }

    public void setFormattedBalance(String formattedBalance) {
        this.formattedBalance = formattedBalance;
    }

    public void setHasPin(boolean hasPin) {
        this.hasPin = hasPin;
    }

    public void setIdentificationBlocked(boolean identificationBlocked) {
        isIdentificationBlocked = identificationBlocked;
    }


    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNameEN(String lastNameEN) {
        this.lastNameEN = lastNameEN;
    }

    /**
     * A later setPhone call replaces whatever login is set here.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The login always follows the phone. To keep a login that differs from the phone, setLogin
     * must be called after setPhone.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        this.login = phone;
    }

    public void setSocialCard(String socialCard) {
        this.socialCard = socialCard;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsePaymentLimit(boolean usePaymentLimit) {
        this.usePaymentLimit = usePaymentLimit;
    }

    public void setUserExpiredDocument(boolean userExpiredDocument) {
        isUserExpiredDocument = userExpiredDocument;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }
}
