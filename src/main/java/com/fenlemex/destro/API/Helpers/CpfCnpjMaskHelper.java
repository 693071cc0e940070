/*
 * Returns a TextWatcher that, after each edit, keeps only the digits, cuts them to 14 and lays
 * them into the CPF mask for up to 11 digits or the CNPJ mask beyond that. The updating flag lets
 * the watcher's own setText pass through untouched.
 */
package com.fenlemex.destro.API.Helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps a CPF (000.000.000-00) or CNPJ (00.000.000/0000-00) mask on a field as its digits are typed. */
public class CpfCnpjMaskHelper {
    private static final String CPF_MASK = "###.###.###-##";
    private static final String CNPJ_MASK = "##.###.###/####-##";
    private static final int MAX_DIGITS = 14;

    public static TextWatcher insert(final EditText editText) {
        return new TextWatcher() {
            private boolean updating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) {
                    return;
                }
                String masked = mask(s.toString().replaceAll("\\D", ""));
                // Text already in mask form is left alone, so it gets no rewrite and no cursor
                // jump.
                if (!masked.equals(s.toString())) {
                    updating = true;
                    editText.setText(masked);
                    editText.setSelection(masked.length());
                    updating = false;
                }
            }
        };
    }

    private static String mask(String digits) {
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        // The 11 digits 12345678901 give 123.456.789-01, while the 12 digits 123456780001 switch
        // to CNPJ and give 12.345.678/0001.
        String mask = digits.length() > 11 ? CNPJ_MASK : CPF_MASK;
        StringBuilder masked = new StringBuilder();
        int next = 0;
        // Stops when the digits run out, so no trailing separator is added: 1234 gives 123.4.
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            masked.append(mask.charAt(i) == '#' ? digits.charAt(next++) : mask.charAt(i));
        }
        return masked.toString();
    }
}
