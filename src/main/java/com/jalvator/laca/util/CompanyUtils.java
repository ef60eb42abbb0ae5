/*
 * Answers whether a company has the "driven_anywhere" system module. It reads either a company
 * JSON object's "system_modules" array or a ready list of module names. Both paths use an exact,
 * case-sensitive match and return false for null input.
 */
package com.jalvator.laca.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class CompanyUtils {
  public static boolean hasDrivenAnywhereModule(JsonObject companyJobj) {
    return hasModule("driven_anywhere", companyJobj);
  }

  public static boolean hasDrivenAnywhereModule(ArrayList<String> systemModules) {
    return hasModule("driven_anywhere", systemModules);
  }

  /**
   * A null company object or a missing "system_modules" array counts as not having the module.
   */
  private static boolean hasModule(String moduleName, JsonObject companyJobj) {
    if (companyJobj != null) {
      JsonArray array = JsonService.asJsonArray(JsonService.getProperty(companyJobj, "system_modules"));
      if (array != null) {
        for (int i = 0; i < array.size(); i++) {
          final String module = JsonService.asStringValue(array.get(i));
          // equals is called on the fixed module name, so a null entry counts as a non-match
          // rather than throwing.
          if (moduleName.equals(module)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  private static boolean hasModule(String moduleName, ArrayList<String> systemModules) {
  	if(systemModules == null)
  		return false;
  	
    for (String module : systemModules) {
      if (moduleName.equals(module)) {
        return true;
      }
    }

    return false;
  }
}
