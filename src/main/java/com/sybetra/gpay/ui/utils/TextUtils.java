/*
 * Builds text shown to the user from the held Context's resources: a bold brown error message, a
 * greeting picked by the device's current hour, a short display name, and balances with their
 * currency symbol. The balance methods join getUserCurrencySymbol, which URL-decodes the stored
 * currency code as UTF-8, with getFormattedCurrency, which formats the amount in UK style and then
 * may swap separators. The User overloads and the UserBalance overloads share that same formatting
 * path.
 */
package com.sybetra.gpay.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.account.UserBalance;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TextUtils {

    private Context context;

    private static final String FORMAT_CURRENCY = "%,.2f";
    private static final int START_MORNING_HOURS = 6;
    private static final int START_AFTERNOON_HOURS = 12;
    private static final int START_EVENING_HOURS = 18;
    private static final int START_NIGHT_HOURS = 24;

    public TextUtils(Context context) {
        this.context = context;
    }

    public Spannable getErrorSpannable(String message) {
        SpannableStringBuilder errorSpan = new SpannableStringBuilder(message);
        // Both spans cover the whole message, and INCLUSIVE_INCLUSIVE makes text later inserted at
        // either end take the colour and bold as well.
        errorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.brown))
                , 0, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        errorSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return errorSpan;
    }

    public String getHelloMessage() {
        Calendar calendar = GregorianCalendar.getInstance();
        Resources res = context.getResources();

        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        String partOfDay;
        // HOUR_OF_DAY is 0–23, so 6–11 gives morning, 12–17 afternoon and 18–23 evening, and 0–5
        // falls through to night; for example 17:59 gives afternoon and 05:30 gives night.
        if (hours >= START_MORNING_HOURS && hours < START_AFTERNOON_HOURS) {
            partOfDay = res.getString(R.string.morning);
        } else if (hours >= START_AFTERNOON_HOURS && hours < START_EVENING_HOURS) {
            partOfDay = res.getString(R.string.afternoon);
        } else if (hours >= START_EVENING_HOURS && hours < START_NIGHT_HOURS) {
            partOfDay = res.getString(R.string.evening);
        } else {
            partOfDay = res.getString(R.string.night);
        }
        return res.getString(R.string.hello_message, partOfDay);
    }

    public String getUserNameForAppUse(User user) {
        String userName = user.getName();
        String formattedUserName;

        // Takes the first word of the name, or the part of the email before '@' if the name is
        // empty. An empty result, such as from an email starting with '@', returns "" so
        // capitalize is never handed an empty string.
        if (!android.text.TextUtils.isEmpty(userName)) {
            formattedUserName = getSubstringBeforeFirst(userName, ' ');
        } else {
            formattedUserName = getSubstringBeforeFirst(user.getEmailAddress(), '@');
        }

        return android.text.TextUtils.isEmpty(formattedUserName) ? "" : capitalize(formattedUserName);
    }

    public String getFormattedUserBalance(User user) {
        String currencySymbol = getUserCurrencySymbol(user);
        String currencyValue = getFormattedCurrency(user.getAccountBalance(), user);

        return currencySymbol + currencyValue;
    }

    public String getFormattedUserBalance(UserBalance userBalance) {
        String currencySymbol = getUserCurrencySymbol(userBalance.getCurrencyUniCode());
        String currencyValue = getFormattedCurrency(userBalance.getAccountBalance(), userBalance.isCurrencyUseCommaSeperator());

        return currencySymbol + currencyValue;
    }

    public String getFormattedCurrency(double currency, User user) {
        return getFormattedCurrency(currency, user.isCurrencyUseCommaSeperator());
    }

    private String getFormattedCurrency(double currency, Boolean isCurrencyUseCommaSeperator) {
        String formattedCurrency = String.format(Locale.UK, FORMAT_CURRENCY, currency);

        if (!isCurrencyUseCommaSeperator) {
            formattedCurrency = formattedCurrency.replaceAll(",", ".");
            int lastPointIndex = formattedCurrency.lastIndexOf(".");
            formattedCurrency = formattedCurrency.substring(0, lastPointIndex);
        }

        return formattedCurrency;
    }

    public String getUserCurrencySymbol(User user) {
        String currencyUniCode = user.getCurrencyUniCode();

        // A null code gives an empty symbol rather than an error.
        if (currencyUniCode == null) {
            return "";
        }

        try {
            // Percent-escaped bytes in the stored code are turned back into the symbol's
            // characters, and '+' becomes a space.
            return URLDecoder.decode(currencyUniCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getUserCurrencySymbol(String currencyUniCode) {
        // Same decoding as the User overload, for a raw code such as the one a UserBalance
        // carries.
        if (currencyUniCode == null) {
            return "";
        }

        try {
            return URLDecoder.decode(currencyUniCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getSubstringBeforeFirst(String input, char delimiter) {
        // Starting at the length means that if no delimiter is found, the whole input is returned;
        // for example "abc def" with ' ' gives "abc", and "abc" gives "abc".
        int index = input.length();

        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == delimiter) {
                index = i;
                break;
            }
        }

        return input.substring(0, index);
    }

    public String capitalize(String input) {
        // Uppercases only the first character, using the default locale. An empty input throws
        // StringIndexOutOfBoundsException, so callers must pass at least one character.
        return input.substring(0, 1).toUpperCase() + input.substring(1);
    }
}
