/*
 * Groups up to four optional recognized fields of a payment and lets them travel between Android
 * components as a Parcelable. The text fields are StringType instances and the amount is a
 * FloatType; any of them may be null. CREATOR rebuilds an instance through the Parcel constructor,
 * which reads the four nested parcelables in the same order writeToParcel writes them. The class
 * does not override equals or hashCode, so two instances compare equal only when they are the same
 * object.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public final class PaymentMethod implements Parcelable
{
	public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
		@Override
		public PaymentMethod createFromParcel(Parcel source) {
			return new PaymentMethod(source);
		}

		@Override
		public PaymentMethod[] newArray(int size) {
			return new PaymentMethod[size];
		}
	};

	/**
	 * Each of the four fields is final and may be null, so callers must check before use.
	 */
	@Nullable
	private final StringType paymentMethod;

	@Nullable
	private final StringType cardType;

	@Nullable
	private final StringType cardIssuer;

	@Nullable
	private final FloatType amount;

    public PaymentMethod(@Nullable StringType paymentMethod, @Nullable StringType cardType, @Nullable StringType cardIssuer, @Nullable FloatType amount) {
        this.paymentMethod = paymentMethod;
        this.cardType = cardType;
        this.cardIssuer = cardIssuer;
        this.amount = amount;
    }

	/**
	 * Field order must match writeToParcel exactly: payment method, card type, card issuer,
	 * amount.
	 */
	public PaymentMethod(@NonNull Parcel source) {
		// The StringType loader is used for the three text fields, and the FloatType loader is
		// used for the amount.
		ClassLoader loader = StringType.class.getClassLoader();
		paymentMethod = source.readParcelable(loader);
		cardType = source.readParcelable(loader);
		cardIssuer = source.readParcelable(loader);
		amount = source.readParcelable(FloatType.class.getClassLoader());
	}


	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		// writeParcelable accepts null and records it, so a missing field comes back as null from
		// readParcelable.
		dest.writeParcelable(paymentMethod, flags);
		dest.writeParcelable(cardType, flags);
		dest.writeParcelable(cardIssuer, flags);
        dest.writeParcelable(amount, flags);
    }

	@Override
	public int describeContents() {
		return 0;
	}

    /**
     * Payment method <br>
     *
     * @return payment method<br>
     */
    @Nullable
    public StringType paymentMethod() {
        return paymentMethod;
    }

    /**
     * Card type <br>
     *
     * @return card type<br>
     */
	@Nullable
	public StringType cardType() {
		return cardType;
	}

    /**
     * Card issuer <br>
     *
     * @return card issuer<br>
     */
	@Nullable
	public StringType cardIssuer() {
		return cardIssuer;
	}

    /**
     * Amount paid <br>
     *
     * @return amount paid
     */
    @Nullable
    public FloatType amount() {
        return amount;
    }

    /**
     * Relies on the toString of StringType and FloatType for each nested field and prints null for
     * any field that is missing.
     */
    @NonNull
    @Override
    public String toString() {
        return "PaymentMethod{" +
                "paymentMethod=" + paymentMethod +
                ", cardType=" + cardType +
                ", cardIssuer=" + cardIssuer +
                ", amount=" + amount +
                '}';
    }

}
