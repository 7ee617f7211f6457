package com.galrevel.serviceclient.module.sell.home_page;

import com.galrevel.serviceclient.AppTestBase;

import org.junit.After;

/**
 * Base of the home-page tests: a tall screen lays out whole lists, and the location setting some tests choose is put
 * back afterwards.
 */
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
abstract class HomeTestBase extends AppTestBase {
    private final String address = System.getProperty("galrevel.address");

    @After
    public void restoreLocation() {
        if (address == null) {
            System.clearProperty("galrevel.address");
        } else {
            System.setProperty("galrevel.address", address);
        }
    }
}
