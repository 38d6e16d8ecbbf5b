/*
 * Keeps one process-wide set of client details so that one part of the app can store a value and
 * another can read it later. The details include passport data, countries, city, region, street,
 * contact data and income choices. The only instance is created when the class loads and is
 * reached through getInstance; the private constructor stops any other from being made. Nothing
 * here clears or checks the fields. Each getter returns null until its setter has run, then keeps
 * the last value set, and every caller of the singleton sees that value.
 */
package am.imwallet.android.data;

import am.idram.library.util.SynchronizationOpenSource;

public class ClientData {

    /**
     * Creating the instance eagerly means getInstance never returns null and needs no lazy check.
     */
    private static final ClientData dataController = new ClientData();

    private ClientData() {

    }

    public static ClientData getInstance() {
        return dataController;
    }

    /**
     * Set and read from outside; this class only stores the reference.
     */
    private SynchronizationOpenSource synchronizationOpenSource;

    private ClientPassportInfo clientPassportInfo;

    private CountryModel country;
    private CountryModel birthCounty;
    private String bankCode;
    private CityModel city;
    private RegionModel region;

    private String phoneNumber;
    private String email;
    /**
     * Two fields besides this one, incomeSource and incomeValue, also use RegionModel, so a value
     * meant for one can be stored in another without a type error.
     */
    private RegionModel businessRelationType;

    private RegionModel incomeSource;
    private RegionModel incomeValue;
    private String statmentLanguage;
    private StreetModel street;
    private String building;
    /**
     * Like building, kept as free text, with no format imposed here.
     */
    private String apartament;

    public String getApartament() {
        return apartament;
    }

    public String getBankCode() {
        return bankCode;
    }

    public CountryModel getBirthCounty() {
        return birthCounty;
    }

    public String getBuilding() {
        return building;
    }

    public RegionModel getBusinessRelationType() {
        return businessRelationType;
    }

    public CityModel getCity() {
        return city;
    }

    public ClientPassportInfo getClientPassportInfo() {
        return clientPassportInfo;
    }

    public CountryModel getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public RegionModel getIncomeSource() {
        return incomeSource;
    }

    public RegionModel getIncomeValue() {
        return incomeValue;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RegionModel getRegion() {
        return region;
    }

    public String getStatmentLanguage() {
        return statmentLanguage;
    }

    public StreetModel getStreet() {
        return street;
    }

    public SynchronizationOpenSource getSynchronizationOpenSource() {
        return synchronizationOpenSource;
    }

    public void setApartament(String apartament) {
        this.apartament = apartament;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBirthCounty(CountryModel birthCounty) {
        this.birthCounty = birthCounty;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setBusinessRelationType(RegionModel businessRelationType) {
        this.businessRelationType = businessRelationType;
    }

    public void setCity(CityModel city) {
        this.city = city;
    }

    public void setClientPassportInfo(ClientPassportInfo clientPassportInfo) {
        this.clientPassportInfo = clientPassportInfo;
    }

    public void setCountry(CountryModel country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIncomeSource(RegionModel incomeSource) {
        this.incomeSource = incomeSource;
    }

    public void setIncomeValue(RegionModel incomeValue) {
        this.incomeValue = incomeValue;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegion(RegionModel region) {
        this.region = region;
    }

    public void setStatmentLanguage(String statmentLanguage) {
        this.statmentLanguage = statmentLanguage;
    }

    public void setStreet(StreetModel street) {
        this.street = street;
    }

    public void setSynchronizationOpenSource(SynchronizationOpenSource synchronizationOpenSource) {
        this.synchronizationOpenSource = synchronizationOpenSource;
    }
}
