/*
 * Parses one server record of a group item's account state from JSON and keeps its balances as
 * non-negative amounts owed. fromJson is the only code that fills the numeric fields. The setters
 * change only the string fields, so getBalance and getSubBalance keep returning the parsed values.
 */
package am.imwallet.android.activity.groups;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupItemDetail implements Serializable {
    private String serviceId;
    private String customerId;
    private String balance;
    private double balanceDoubleValue;
    private String subBalance;
    private double subBalanceDoubleValue;
    private String customer;
    private String sId;
    private String date;

    public static GroupItemDetail fromJson(final JSONObject object) {
        final GroupItemDetail detail = new GroupItemDetail();

        try {
            // Each of these keys is required; a missing one ends in a RuntimeException wrapping
            // the JSONException.
            detail.sId = object.getString("s_id");
            detail.serviceId = object.getString("service_id");
            detail.customer = object.getString("customer");
            detail.customerId = object.getString("customer_id");
            detail.balance = object.getString("balance");
            // Commas are stripped before parsing. A value that is still not numeric throws
            // NumberFormatException, which this method does not catch.
            detail.balanceDoubleValue = Double.valueOf(detail.balance.replace(",", ""));
            // Only a negative balance counts as a debt: "-1,250.50" becomes 1250.5, while "300" or
            // "0" becomes 0.
            if (detail.balanceDoubleValue < 0) {
                detail.balanceDoubleValue = -detail.balanceDoubleValue;
            } else {
                detail.balanceDoubleValue = 0d;
            }

            // the sub balance is optional
            try {
                // A missing or unparsable subbalance leaves the value at its default of 0. An
                // unparsable string is still kept in subBalance.
                detail.subBalance = object.getString("subbalance");
                detail.subBalanceDoubleValue = Double.valueOf(detail.subBalance.replace(",", ""));
            } catch (JSONException | NumberFormatException ignored) {

            }

            // Same rule as the main balance: a negative value becomes its positive amount,
            // anything else becomes 0.
            if (detail.subBalanceDoubleValue < 0) {
                detail.subBalanceDoubleValue = - detail.subBalanceDoubleValue;
            } else {
                detail.subBalanceDoubleValue = 0d;
            }

            detail.date = object.getString("date");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return detail;
    }

    public double getBalance() {
        return balanceDoubleValue;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDate() {
        return date;
    }

    public String getServiceId() {
        return serviceId;
    }

    public double getSubBalance() {
        return subBalanceDoubleValue;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsId() {
        return sId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the number before the first dash in date. Throws if date is null or that part is not
     * an integer.
     */
    public int getMonth() {
        return Integer.valueOf(date.split("-")[0]);
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSubBalance(String subBalance) {
        this.subBalance = subBalance;
    }
}
