package com.jalvator.laca.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups a card number in blocks of four digits while it is typed, e.g. "4111 1111 1111 1111".
 */
public class CreditCardFormatter implements TextWatcher {
  private char separator;

  public CreditCardFormatter(char separator) {
    this.separator = separator;
  }

  public CreditCardFormatter() {
    this(' ');
  }

  public String getSeparator() {
    return String.valueOf(separator);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * Rewrites the field only when it differs from its grouped digits, so the nested pass that the
   * rewrite triggers changes nothing.
   */
  @Override
  public void afterTextChanged(Editable s) {
    StringBuilder grouped = new StringBuilder();
    int digits = 0;
    for (int i = 0; i < s.length(); i++) {
      if (Character.isDigit(s.charAt(i))) {
        if (digits > 0 && digits % 4 == 0) {
          grouped.append(separator);
        }
        grouped.append(s.charAt(i));
        digits++;
      }
    }
    if (!grouped.toString().equals(s.toString())) {
      s.replace(0, s.length(), grouped);
    }
  }
}
