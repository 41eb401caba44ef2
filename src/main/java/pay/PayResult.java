/*
 * Holds the immutable outcome of a payment: success flag, payment channel, result code and
 * message. It has value-based equality, hashing and text form, comparing all four fields.
 */
package pay;

import kotlin.jvm.internal.Intrinsics;

public final class PayResult {
    private final boolean success;
    private final String tradeType;
    private final int resultCode;
    private final String resultMessage;

    public final boolean getSuccess() {
        return this.success;
    }

    public PayResult(boolean success, String tradeType, int resultCode,
                     String resultMessage) {
        this.success = success;
        this.tradeType = tradeType;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when it is the same object, or another PayResult whose four fields all match. The
        // string fields are compared null-safely.
        if (this != o) {
            if (o instanceof PayResult) {
                PayResult other = (PayResult) o;
                if (success == other.success
                        && Intrinsics.areEqual(this.tradeType, other.tradeType)
                        && this.resultCode == other.resultCode
                        && Intrinsics.areEqual(this.resultMessage, other.resultMessage)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hash combines the fields with multiplier 31, and null strings count as 0. For example,
        // success true, tradeType null, code -100 and message null gives ((1*31+0)*31-100)*31+0 =
        // 26691.
        int successHash = this.success ? 1 : 0;
        String value = this.tradeType;
        int tradeTypeHash = 0;
        if (value != null) {
            tradeTypeHash = value.hashCode();
        }

        value = this.resultMessage;
        int messageHash = 0;
        if (value != null) {
            messageHash = value.hashCode();
        }

        return ((successHash * 31 + tradeTypeHash) * 31 + this.resultCode) * 31 + messageHash;
    }

    @Override
    public String toString() {
        return "PayResult(success=" + this.success + ", tradeType=" + this.tradeType + ", resultCode=" + this.resultCode + ", resultMessage=" + this.resultMessage + ")";
    }
}
