package com.jalvator.laca.activities.interfaces;

/**
 * An activity with a side drawer that its fragments open and close.
 */
public interface TogglesDrawer {
    void openDrawer();

    void closeDrawer();

    void toggleDrawer();
}
