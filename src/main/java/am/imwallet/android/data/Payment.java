/*
 * Serializable bean for one billing record: eleven double amounts and a Date, each with a getter
 * and a setter. There is no logic or validation. Because no serialVersionUID is declared, the JVM
 * computes one from the class shape, so adding or removing a field breaks reading previously
 * serialized instances.
 */
package am.imwallet.android.data;

import java.io.Serializable;
import java.util.Date;

public class Payment implements Serializable {

    /**
     * Doubles left unset default to 0.0, so a zero here cannot be told apart from a value that was
     * never provided.
     */
    private double debt;

    private double paid;

    private double counterValue;

    private double internet;

    private double traffic;

    private double nightTraffic;

    private double phone;

    private double rate;

    private double servicePaid;

    private double service;

    private double tv;

    /**
     * Null until setDate is called.
     */
    private Date date;

    public double getCounterValue() {
        return counterValue;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it also changes this
     * record.
     */
    public Date getDate() {
        return date;
    }

    public double getDebt() {
        return debt;
    }

    public double getInternet() {
        return internet;
    }

    public double getNightTraffic() {
        return nightTraffic;
    }

    public double getPaid() {
        return paid;
    }

    public double getPhone() {
        return phone;
    }

    public double getRate() {
        return rate;
    }

    public double getService() {
        return service;
    }

    public double getServicePaid() {
        return servicePaid;
    }

    public double getTraffic() {
        return traffic;
    }

    public double getTv() {
        return tv;
    }

    public void setCounterValue(double counterValue) {
        this.counterValue = counterValue;
    }

    /**
     * Stores the caller's reference as given, so later changes to that Date object show through
     * getDate.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setDebt(double debt) {
        this.debt = debt;
    }

    public void setInternet(double internet) {
        this.internet = internet;
    }

    public void setNightTraffic(double nightTraffic) {
        this.nightTraffic = nightTraffic;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public void setPhone(double phone) {
        this.phone = phone;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setService(double service) {
        this.service = service;
    }

    public void setServicePaid(double servicePaid) {
        this.servicePaid = servicePaid;
    }

    public void setTraffic(double traffic) {
        this.traffic = traffic;
    }

    public void setTv(double tv) {
        this.tv = tv;
    }
}
