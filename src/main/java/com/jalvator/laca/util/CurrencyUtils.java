/*
 * Formats a cost as a currency string with no decimals, in the device locale and the company's
 * configured currency. A null cost gives an empty string.
 */
package com.jalvator.laca.util;

import com.jalvator.laca.model.locator.Data;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyUtils {
  public static String formatCurrency(Double cost) {
    String price = "";
    if (cost != null) {
      NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
      // With no fraction digits the amount is rounded. For example, 12.75 shows as 13 in the
      // chosen currency.
      format.setMaximumFractionDigits(0);
      try {
        format.setCurrency(Currency.getInstance(Data.companyConfig.currencyCode));
      } catch (Exception e) {
        // fall back to USD when the configured currency code can't be used
        format.setCurrency(Currency.getInstance(new Locale("en", "US")));
      }
      price = format.format(cost);
    }
    return price;
  }
}
