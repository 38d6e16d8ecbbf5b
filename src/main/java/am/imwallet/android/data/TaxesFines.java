/*
 * Holds one year's debt and fine amounts with a payed flag as plain Java values. Instances can be
 * sent through Java serialization, compared by value and used as hash keys.
 */
package am.imwallet.android.data;

import java.io.Serializable;

public class TaxesFines implements Serializable {
	private double debt;
	private double fine;
	private int year;
	private boolean payed;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TaxesFines fines = (TaxesFines) o;

		// Double.compare treats NaN as equal to NaN and treats -0.0 as different from 0.0, unlike
		// ==.
		if (Double.compare(fines.debt, debt) != 0) return false;
		if (Double.compare(fines.fine, fine) != 0) return false;
		if (payed != fines.payed) return false;
		return year == fines.year;
	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		// Both zeros hash to 0L because -0.0 != +0.0 is false. The fields are then folded in with
		// the usual multiply-by-31 step, so objects that are equal always share a hash.
		temp = debt != +0.0d ? Double.doubleToLongBits(debt) : 0L;
		result = (int) (temp ^ (temp >>> 32));
		temp = fine != +0.0d ? Double.doubleToLongBits(fine) : 0L;
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + year;
		result = 31 * result + (payed ? 1 : 0);
		return result;
	}

	public double getDebt() {
		return debt;
	}

	public double getFine() {
		return fine;
	}

	public int getYear() {
		return year;
	}

	public boolean isPayed() {
		return payed;
	}

	public void setDebt(double debt) {
		this.debt = debt;
	}

	public void setFine(double fine) {
		this.fine = fine;
	}

	public void setPayed(boolean payed) {
		this.payed = payed;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
