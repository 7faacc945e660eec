/*
 * Holds one account transaction (time text, type, amount and description) and turns the raw values
 * into display strings. It is written to and read from a Parcel, so lists of it can travel in
 * fragment arguments. getTime turns a UTC timestamp into a local date, getAmount builds a currency
 * string, and getDescription tidies the text. isPositive decides whether a transaction counts as a
 * credit or a purchase.
 */
package com.sybetra.gpay.ui.regularUser.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.utils.AppUtils;
import com.sybetra.gpay.ui.utils.ResourceHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Transaction implements Parcelable {

    private String time;
    private String type;
    private double amount;
    private String description;

    /**
     * Fields are read in the same order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected Transaction(Parcel in) {
        time = in.readString();
        type = in.readString();
        amount = in.readDouble();
        description = in.readString();
    }

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(type);
        dest.writeDouble(amount);
        dest.writeString(description);
    }

    public String getTime() {
        // Parses a timestamp in the form yyyy-MM-dd'T'HH:mm:ss.SSS as UTC and reformats it as
        // MM/dd/yyyy in the device time zone. A UTC time near midnight can therefore show a
        // different calendar day locally.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = utcFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat deviceFormat = new SimpleDateFormat("MM/dd/yyyy");
        deviceFormat.setTimeZone(Calendar.getInstance().getTimeZone());

        // If parsing fails, the stored string is returned unchanged. On success, the formatted
        // date is also written back into the time field.
        if (date != null) {
            time = deviceFormat.format(date);
        }

        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Formats the amount with a dollar sign, a point for decimals and (Pronto) commas between
     * thousands, in any locale. A negative amount first comes out as "$-5.00" and is then
     * rearranged to "-$5.00".
     */
    public String getAmount() {
        // For example, 1234.0 gives "$1,234.00" under Pronto, which is trimmed to "$1,234", and
        // "$1234.00" otherwise. Under Pronto, -5.0 gives "$-5.00", then "$-5", then "-$5".
        String format = AppUtils.isProntoFlavor() ? FORMAT_PRONTO : FORMAT_DEFAULT;
        String builder = String.format(Locale.UK, format, amount);

        if (AppUtils.isProntoFlavor()) {
            builder = trimZeroDecimal(builder);
        }
        if (builder.contains("-")) {
            String str = "-";
            str = str + builder.replace("-", "");
            return str;
        } else
            return builder;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public static final String FORMAT_PRONTO = "$%,.2f";
    public static final String FORMAT_DEFAULT = "$%.2f";
    private static final String PRONTO_DECIMAL_SEPARATOR = ".00";

    /**
     * Strips only an exact trailing ".00", so "$5.50" is left as it is.
     */
    private String trimZeroDecimal(String value) {
        return value.endsWith(PRONTO_DECIMAL_SEPARATOR) ?
                value.substring(0, value.lastIndexOf(PRONTO_DECIMAL_SEPARATOR)) : value;
    }

    public String getDescription() {
        // Trims whitespace and then drops one trailing colon, so "Washer 3: " becomes "Washer 3".
        // A description that is all blanks yields an empty string.
        String descriptionTrimmed = description.trim();
        if (descriptionTrimmed.isEmpty()) {
            return descriptionTrimmed;
        }
        char lastChar = descriptionTrimmed.charAt(descriptionTrimmed.length() - 1);
        if (lastChar == ':') {
            descriptionTrimmed = descriptionTrimmed.substring(0, descriptionTrimmed.length() - 1);
        }
        return descriptionTrimmed;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPositive() {
        // The amount is rounded to two decimals before the sign is checked. Zero therefore counts
        // as positive, while -0.001, which formats as "-0.00", does not.
        return !String.format("%.2f", amount).startsWith("-");
    }

    /**
     * Checks the first letter of the tidied description and rewrites it with String.replace, which
     * swaps every occurrence of that letter; "T1" becomes "WD1". The transaction passed in is
     * changed in place and also returned.
     */
    public Transaction changeMachineNameIfNeed(Transaction transaction, ResourceHelper resourceHelper) {
        String description = transaction.getDescription();
        if (description.startsWith("T")) {
            transaction.setDescription(description.replace("T", "WD"));
        } else if (description.startsWith("Y")) {
            transaction.setDescription(description.replace("Y", "DD"));
        } else if (description.startsWith("W")) {
            transaction.setDescription(description.replace("W", resourceHelper.getString(R.string.text_washer_short_name)));
        } else if (description.startsWith("D")) {
            transaction.setDescription(description.replace("D", resourceHelper.getString(R.string.text_dryer_short_name)));
        }
        return transaction;
    }
}
