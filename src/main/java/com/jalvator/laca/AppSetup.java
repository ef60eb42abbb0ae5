package com.jalvator.laca;

import com.jalvator.laca.activities.welcome.SSOWelcomeActivity;
import com.jalvator.laca.activities.welcome.WelcomeActivity;
import com.jalvator.laca.customizer.CustomizerPipe;

/**
 * Which flavour of the app this build is: a config.json that names an operator makes an app for
 * that operator alone, welcomed by WelcomeActivity; without one riders pick their operator in
 * SSOWelcomeActivity.
 */
public class AppSetup {
    private static final AppSetup instance = new AppSetup();

    public static AppSetup getInstance() {
        return instance;
    }

    public Class getWelcomeActivityClass() {
        String alias = CustomizerPipe.getInstance().getData().getCompanyAlias();
        return alias == null || alias.isEmpty() ? SSOWelcomeActivity.class : WelcomeActivity.class;
    }
}
