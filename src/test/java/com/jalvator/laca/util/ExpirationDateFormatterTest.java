/*
 * Types keys one at a time into an EditText watched by ExpirationDateFormatter and checks the
 * MM/YY text that results. Input past five characters is dropped, a one-digit month ends up
 * zero-padded, and letters and a typed slash are refused.
 */
package com.jalvator.laca.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpirationDateFormatterTest {

  private EditText typed(String keys) {
    EditText field = new EditText(RuntimeEnvironment.getApplication());
    field.addTextChangedListener(new ExpirationDateFormatter());
    for (char key : keys.toCharArray()) {
      field.getText().append(key);
    }
    return field;
  }

  @Test
  public void typedExpiryGetsSeparatorAndStopsAtFiveCharacters() {
    assertEquals("12/25", typed("122599").getText().toString());
  }

  @Test
  public void singleDigitMonthIsPaddedAndLettersRefused() {
    assertEquals("01/2", typed("x1/a2b").getText().toString());
  }
}
