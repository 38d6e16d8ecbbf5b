package am.imwallet.android.data;

/**
 * A loan-repayment bank from the bank list: name, BankId, SERVICE_TYPE (which tells the screen
 * what the customer must enter) and SERVICE_ID; the logo is optional.
 */
public class Bank {

    private String name;
    private String id;
    private String type;
    private int serviceId;
    private String logo;

    public Bank(String name, String id, String type, int serviceId) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.serviceId = serviceId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
