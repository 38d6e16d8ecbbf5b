package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Информация о транзакции с сервера
 */
public class TransactionHistoryData implements Parcelable
{
	/**
	 * Тип транзакции - Ввод, вывод, перевод
	 */
	public enum TransactionType { TYPE_IN, TYPE_OUT, TYPE_BETWEEN, TYPE_ALL }

	/**
	 * Номер транзакции
	 */
	@SerializedName("TRANSACTION_ID")
	private String id;

	/**
	 * Коммиссия
	 */
	@SerializedName("COMM")
	private String commission;

	/**
	 * Номер счета
	 */
	@SerializedName("COR_ACCOUNT_ID")
	private String accountId;

	/**
	 * Имя счета
	 */
	@SerializedName("COR_ACCOUNT_NAME")
	private String accountName;

	/**
	 * Сумма в кредит
	 */
	@SerializedName("CREDIT")
	private String credit;

	/**
	 * Дебетовый счет
	 */
	@SerializedName("DEBIT_ACCOUNT")
	private String debtAccount;

	/**
	 * Кредитовый счет
	 */
	@SerializedName("CREDIT_ACCOUNT")
	private String creditAccount;

	/**
	 * Сумма в дебет
	 */
	@SerializedName("DEBIT")
	private String debit;

	/**
	 * Тип операции
	 */
	@SerializedName("OPERATION_NAME")
	private String operationName;

	/**
	 * Номер REF
	 */
	@SerializedName("REF_NUM")
	private String refNumber;

	/**
	 * Статус источника
	 */
	@SerializedName("SRC_STATUS")
	private String srcStatus;

	/**
	 * Дата транзакции
	 */
	@SerializedName("TR_DATE")
	private String transactionDate;

	/**
	 * Вальюта транзакции
	 */
	@SerializedName("CURRENCY")
	private String currency;

	/**
	 * Флаг того, что вальюта относится к драм
	 */
	@SerializedName("IS_IDR")
	private boolean isIdr;

	/**
	 * Тип транзакции
	 */
	@SerializedName("TYPE")
	private String type;

	/**
	 * Создание новой транзакции
	 */
	public TransactionHistoryData()
	{

	}

	/**
	 * Проверка на равенство с переданной
	 *
	 * @param obj Полученный обьект
	 * @return Флаг, что условия проверки удовлетворены
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Null is never equal; this check comes first so that the getClass call below cannot fail.
		if(obj == null)
		{
			return false;
		}
		if(obj == this)
		{
			return true;
		}
		// Exact class comparison, so a subclass instance is never equal to this class even with
		// the same fields, which keeps equals symmetric.
		if(obj.getClass() != getClass())
		{
			return false;
		}

		TransactionHistoryData data = (TransactionHistoryData)obj;
		// Compares all fifteen stored fields, amounts as raw strings, so "1,000" and "1000" are
		// not equal. This field list must stay the same as the one in hashCode.
		return new EqualsBuilder().append(id, data.id).append(commission, data.commission).append(accountId, data.accountId).
				append(accountName, data.accountName).append(credit, data.credit).append(debtAccount, data.debtAccount).
				append(creditAccount, data.creditAccount).append(debit, data.debit).append(operationName, data.operationName).
				append(refNumber, data.refNumber).append(srcStatus, data.srcStatus).append(transactionDate, data.transactionDate).
				append(currency, data.currency).append(isIdr, data.isIdr).append(type, data.type).isEquals();
	}

	/**
	 * Метод для получения номер счета
	 *
	 * @return Номер счета
	 */
	public String getAccountId()
	{
		return accountId;
	}

	/**
	 * Метод для получения имени счета
	 *
	 * @return Имя счета
	 */
	public String getAccountName()
	{
		return accountName;
	}

	/**
	 * Метод для получения коммиссии
	 *
	 * @return Коммиссия
	 */
	public double getCommission()
	{
		// Commas are removed as thousands separators before parsing, so "1,250.50" gives 1250.5. A
		// null or unparsable value gives 0, so a zero commission cannot be told apart from a
		// missing one.
		double value = 0;
		try
		{
			value = Double.parseDouble(commission.replace(",", ""));
		}
		catch(NumberFormatException | NullPointerException e)
		{
			value = 0;
		}

		return value;
	}

	/**
	 * Метод для получения суммы в кредит
	 *
	 * @return Сумма в кредит
	 */
	public double getCredit()
	{
		// Parsed the same way as the commission: "12,000" gives 12000.0, and null or bad text
		// gives 0.
		double value = 0;
		try
		{
			value = Double.parseDouble(credit.replace(",", ""));
		}
		catch(NumberFormatException | NullPointerException e)
		{
			value = 0;
		}
		return value;
	}

	/**
	 * Метод для получения кредитового счета
	 *
	 * @return Кредитовый счет
	 */
	public String getCreditAccount()
	{
		return creditAccount;
	}

	/**
	 * Метод для получения вальюты
	 *
	 * @return Вальюта
	 */
	public String getCurrency()
	{
		return currency;
	}

	/**
	 * Метод для получения суммы в дебет
	 *
	 * @return Сумма в дебет
	 */
	public double getDebit()
	{
		// Parsed the same way as the commission: "3,500.75" gives 3500.75, and null or bad text
		// gives 0.
		double value = 0;
		try
		{
			value = Double.parseDouble(debit.replace(",", ""));
		}
		catch(NumberFormatException | NullPointerException e)
		{
			value = 0;
		}
		return value;
	}

	/**
	 * Метод для получения дебетового счета
	 *
	 * @return Дебетовый счет
	 */
	public String getDebtAccount()
	{
		return debtAccount;
	}

	/**
	 * Метод для получения номера транзакции
	 *
	 * @return Номер транзакции
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Метод для получения имени операции
	 *
	 * @return Имя операции
	 */
	public String getOperationName()
	{
		return operationName;
	}

	/**
	 * Метод для получения номера REF
	 *
	 * @return Номер REF
	 */
	public String getRefNumber()
	{
		return refNumber;
	}

	/**
	 * Метод для получения статуса источника
	 *
	 * @return Статус источника
	 */
	public int getSrcStatus()
	{
		// A null or empty status reads as 0. Any other text goes to Integer.valueOf without a
		// catch, so non-numeric text throws NumberFormatException.
		return !TextUtils.isEmpty(srcStatus) ? Integer.valueOf(srcStatus) : 0;
	}

	/**
	 * Метод для получения даты транзакции
	 *
	 * @return Дата транзакции
	 */
	public String getTransactionDate()
	{
		return transactionDate;
	}

	/**
	 * Метод для получения типа транзакции
	 *
	 * @return Тип транзакции
	 */
	public TransactionType getType()
	{
		// Server codes: "0" is incoming, "1" outgoing and "2" between accounts. Any other code
		// falls to TYPE_ALL. A null type throws NullPointerException at the switch, because the
		// default branch does not handle null.
		switch(type)
		{
			case "1":
			{
				return TransactionType.TYPE_OUT;
			}
			case "2":
			{
				return TransactionType.TYPE_BETWEEN;
			}
			case "0":
			{
				return TransactionType.TYPE_IN;
			}
			default:
			{
				return TransactionType.TYPE_ALL;
			}
		}
	}

	/**
	 * Расчет HASH объекта
	 *
	 * @return HASH
	 */
	@Override
	public int hashCode()
	{
		// Uses the same fields as equals, so equal objects always get equal hashes. Change both
		// methods together.
		return new HashCodeBuilder().append(id).append(commission).append(accountId).append(accountName).
				append(credit).append(debtAccount).append(creditAccount).append(debit).append(operationName).
				append(refNumber).append(srcStatus).append(transactionDate).append(currency).append(isIdr).
				append(type).toHashCode();
	}

	/**
	 * Метод для проверки, что вальтота относится к драм
	 *
	 * @return Флаг, том, что вальюта относится к драм.
	 */
	public boolean isIdr()
	{
		return isIdr;
	}

	/**
	 * Метод для установки номера счета
	 *
	 * @param accountId Номер счета
	 */
	public void setAccountId(String accountId)
	{
		this.accountId = accountId;
	}

	/**
	 * Метод для установки имени счета
	 *
	 * @param accountName Имя счета
	 */
	public void setAccountName(String accountName)
	{
		this.accountName = accountName;
	}

	/**
	 * Метод для установки коммиссии
	 *
	 * @param commission Коммиссия
	 */
	public void setCommission(String commission)
	{
		this.commission = commission;
	}

	/**
	 * Метод для установки суммы в кредит
	 *
	 * @param credit Сумма в кредит
	 */
	public void setCredit(String credit)
	{
		this.credit = credit;
	}

	/**
	 * Метод для установки кредитового счета
	 *
	 * @param creditAccount Кредитовый счет
	 */
	public void setCreditAccount(String creditAccount)
	{
		this.creditAccount = creditAccount;
	}

	/**
	 * Метод для установки вальюты
	 *
	 * @param currency Вальюта
	 */
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	/**
	 * Метод для установки суммы в дебет
	 *
	 * @param debit Сумма в дебет
	 */
	public void setDebit(String debit)
	{
		this.debit = debit;
	}

	/**
	 * Метод для установки дебетового счета
	 *
	 * @param debtAccount Дебетовый счет
	 */
	public void setDebtAccount(String debtAccount)
	{
		this.debtAccount = debtAccount;
	}

	/**
	 * Метод для установки номера транзакции
	 *
	 * @param id Номер транзакции
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * Метод для установки флага, что вальюта является драмом
	 *
	 * @param idr Флаг, что вальюта является драмом
	 */
	public void setIdr(boolean idr)
	{
		isIdr = idr;
	}

	/**
	 * Метод для установки имени операции
	 *
	 * @param operationName Имя операции
	 */
	public void setOperationName(String operationName)
	{
		this.operationName = operationName;
	}

	/**
	 * Метод для установки номера REF
	 *
	 * @param refNumber Номер REF
	 */
	public void setRefNumber(String refNumber)
	{
		this.refNumber = refNumber;
	}

	/**
	 * Метод для установки статуса источника
	 *
	 * @param status Статус источника
	 */
	public void setSrcStatus(int status)
	{
		// Stored as text to match the JSON field, and getSrcStatus parses it back. For example, 3
		// is stored as "3" and reads back as 3.
		srcStatus = String.valueOf(status);
	}

	/**
	 * Метод для установки даты трнзакции
	 *
	 * @param transactionDate Дата транзакции
	 */
	public void setTransactionDate(String transactionDate)
	{
		this.transactionDate = transactionDate;
	}

	/**
	 * Метод для установки типа транзакции
	 *
	 * @param type Тип транзакции
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Метод для отображения обьекта в строковом формате
	 *
	 * @return Представление обьекта в строковом формате
	 */
	@Override
	public String toString()
	{
		return new ToStringBuilder(this).append("id", id).append("commission", commission).append("accountId", accountId).
				append("accountName", accountName).append("credit", credit).append("debtAccount", debtAccount).
				append("creditAccount", creditAccount).append("debit", debit).append("operationName", operationName).
				append("refNumber", refNumber).append("srcStatus", srcStatus).append("transactionDate", transactionDate).
				append("currency", currency).append("isIdr", isIdr).append("type", type).toString();
	}

	/**
	 * The parcel holds no file descriptors, so 0.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the read order in the Parcel constructor exactly. A parcel
		// carries no field names, so one mismatch shifts every value after it.
		dest.writeString(this.id);
		dest.writeString(this.commission);
		dest.writeString(this.accountId);
		dest.writeString(this.accountName);
		dest.writeString(this.credit);
		dest.writeString(this.debtAccount);
		dest.writeString(this.creditAccount);
		dest.writeString(this.debit);
		dest.writeString(this.operationName);
		dest.writeString(this.refNumber);
		dest.writeString(this.srcStatus);
		dest.writeString(this.transactionDate);
		dest.writeString(this.currency);
		// The boolean is written as one byte, 1 or 0, and read back as true when it is nonzero.
		dest.writeByte(this.isIdr ? (byte)1 : (byte)0);
		dest.writeString(this.type);
	}

	/**
	 * Reads the fields in the same order writeToParcel wrote them.
	 */
	protected TransactionHistoryData(Parcel in)
	{
		this.id = in.readString();
		this.commission = in.readString();
		this.accountId = in.readString();
		this.accountName = in.readString();
		this.credit = in.readString();
		this.debtAccount = in.readString();
		this.creditAccount = in.readString();
		this.debit = in.readString();
		this.operationName = in.readString();
		this.refNumber = in.readString();
		this.srcStatus = in.readString();
		this.transactionDate = in.readString();
		this.currency = in.readString();
		this.isIdr = in.readByte() != 0;
		this.type = in.readString();
	}

	/**
	 * Android finds this CREATOR field by name when unparceling, so it must stay public static
	 * final.
	 */
	public static final Creator<TransactionHistoryData> CREATOR = new Creator<TransactionHistoryData>()
	{
		@Override
		public TransactionHistoryData createFromParcel(Parcel source)
		{
			return new TransactionHistoryData(source);
		}

		@Override
		public TransactionHistoryData[] newArray(int size)
		{
			return new TransactionHistoryData[size];
		}
	};

}
