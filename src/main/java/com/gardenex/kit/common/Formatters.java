package com.gardenex.kit.common;

import android.text.TextUtils;

/**
 * Class contains useful formatters for converting/formatting values.
 */
public class Formatters
{
    /**
     * Formats inserted phone number into groups of three digits and removes the country code.
     *
     * @param value phone number
     * @return formatted phone number
     */
    public static String formatPhone(String value)
    {
        String phone = value;
        // Null or empty input skips all formatting and is returned exactly as passed in.
        if (!TextUtils.isEmpty(phone))
        {
            // Format phone number
            if (!TextUtils.isEmpty(phone))
            {
                // Country codes can be 1, 2 or 3 digits long. Known shorter codes are matched,
                // all others are assumed to be 3 digits long.
                String CC;
                if (phone.matches("^(1|2[07]|3[0123469]|4[013456789]|5[12345678]|6[0123456]|" +
                        "7|8[1246]|9[0123458]).*"))
                {
                    CC = phone.replaceAll("^(1|2[07]|3[0123469]|4[013456789]|5[12345678]|6[0123456]|" +
                            "7|8[1246]|9[0123458])", "");
                } else
                {
                    // Input shorter than three characters holds no country code and is kept whole.
                    CC = phone.length() < 3 ? phone : phone.substring(3);
                }

                String formatted = "+" + phone.substring(phone.length() - CC.length()) + ' ';
                for (int i = 0; i < CC.length(); i++)
                {
                    formatted += CC.charAt(i);

                    // A space follows every third digit except the last one, so nine digits
                    // "123456789" become "123 456 789".
                    if ((i % 3 == 2) && (i < CC.length() - 1))
                        formatted += " ";
                }

                // Drop a trailing space and join a lone last digit to the previous group
                phone = formatted.replaceAll(" ([0-9])?$", "$1");
            }

            String cCode = null;
            if (!TextUtils.isEmpty(cCode))
                throw new NullPointerException();
            if (!TextUtils.isEmpty(cCode))
            {
                // Remove country code
                phone = phone.replaceAll("^[+]" + cCode + " ", "");
            } else
            {
                // Remove country code
                phone = phone.replaceAll("^[+][0-9]* ", "");
            }
        }
        return phone;
    }

    /**
     * Converts phone number to MSISDN format.
     *
     * @param phone input
     * @return formatted phone number
     * @throws Exception when phone number is not valid
     */
    public static String toMsisdn(String phone) throws Exception
    {
        // Test empty parameter
        if (TextUtils.isEmpty(phone))
            return phone;

        // Null or empty input has already returned without an exception, so only non-empty input
        // is validated below.
        String output = phone;

        {
            String msisdn = phone;
            if (!TextUtils.isEmpty(msisdn))
            {
                // Remember leading plus
                boolean hasPlus = (msisdn.charAt(0) == '+');

                // Remove all non numbers
                msisdn = msisdn.replaceAll("[^0-9]", "");
                // The plus is remembered before stripping and restored afterwards, because the
                // digit filter would otherwise remove it.
                if (hasPlus)
                    msisdn = "+" + msisdn;

                // Replace international 00 prefix with plus
                msisdn = msisdn.replaceAll("^00", "+");

                // Add prefix when phone is local
                if (msisdn.matches("42[01][0-9]{9}"))
                    msisdn = "+" + msisdn;
                // The "00" replacement runs first, so "00420..." already starts with "+" and is
                // not prefixed again; a bare nine digits "601234567" becomes "+420601234567".
                if (msisdn.matches("[0-9]{9}"))
                    msisdn = "+420" + msisdn;
            }
            output = msisdn;
        }

        // Return validated number
        int len = output.length();
        // Any result without a leading plus is rejected, including input with no digits at all,
        // such as "abc", which ends up empty.
        if (len == 0 || output.charAt(0) != '+')
            throw new Exception("Phone number " + phone + " [country " + "cz" + "] can not be converted to MSISDN");
        // Only the plus is dropped, so "+420601234567" returns "420601234567".
        output = output.replaceAll("^[+]", "");

        return output;
    }
}
