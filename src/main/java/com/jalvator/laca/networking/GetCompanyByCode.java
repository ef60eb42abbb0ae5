/*
 * Looks up a company by code, which is URL-encoded into the query. A response handled by success()
 * still counts as a failure when the parsed id is null or empty or when hasDrivenAnywhereModule is
 * false. Both that case and request failures fire companyByCodeFailure with no payload. Otherwise
 * companyByCodeSuccess carries the Company.
 */
package com.jalvator.laca.networking;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Company;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.CompanyUtils;

public class GetCompanyByCode extends BaseGetRequest {
    private String code;

    public GetCompanyByCode(String code) {
        this.code = code;
    }

    @Override
    protected String path() {
        return "/companies?code=" + Uri.encode(code);
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        // The company is parsed first so its id can be checked before anything is fired.
        Company company = Company.init(response);

        String customerAccountId = company.id;
        // The module check reads the raw response, not the parsed Company.
        boolean hasDrivenAnywhereModule = CompanyUtils.hasDrivenAnywhereModule(response);

        if (customerAccountId == null || TextUtils.isEmpty(customerAccountId) || !hasDrivenAnywhereModule) {
            NetworkingEvents.companyByCodeFailure.fire(null);
        } else {
            NetworkingEvents.companyByCodeSuccess.fire(company);
        }
    }

    @Override
    protected void failure(int statusCode, JsonObject response) {
        NetworkingEvents.companyByCodeFailure.fire(null);
    }
}
