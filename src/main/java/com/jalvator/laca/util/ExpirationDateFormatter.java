package com.jalvator.laca.util;

import android.text.Editable;
import android.text.TextWatcher;

public class ExpirationDateFormatter implements TextWatcher {
  private char separator;
  boolean addedSeparator = false;


  public ExpirationDateFormatter(char separator) {
    this.separator = separator;
  }

  public ExpirationDateFormatter() {
    this('/');
  }

  public String getSeparator() {
    return String.valueOf(separator);
  }

  private Editable removeLast(Editable s) {
    return s.delete(s.length() - 1, s.length());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * This edits the Editable in place, which re-enters afterTextChanged. The length checks keep
   * each nested pass a no-op or a single step.
   */
  @Override
  public void afterTextChanged(Editable s) {
    // nothing to format in an empty field
    if (s.length() == 0) {
      return;
    }

    Character last = s.charAt(s.length() - 1);

    if (s.length() == 1) {
      // if first character is not a digit, remove it
      if (!Character.isDigit(s.charAt(0))) {
        removeLast(s);
      }
    } else if (s.length() == 2) {
      // if second character is not a digit, remove it and prefix with 0
      if (!Character.isDigit(s.charAt(1))) {
        removeLast(s);
        Character c = s.charAt(0);
        s.clear();
        s.append("0");
        s.append(c);
      }

      // add separator unless we just autoremoved it
      if (addedSeparator) {
        // reset, do not append separator
        addedSeparator = false;
        // now remove the character leaving the separator
        removeLast(s);
      } else {
        s.append(separator);
        addedSeparator = true;
      }
    } else if (s.length() == 3){
      // nop, allow entry of third character
    } else {
      // allow only digits for the year (YY), at most 5 characters in total
      if (!Character.isDigit(last) || s.length() > 5) {
        removeLast(s);
      }
    }
  }
}
