package com.galrevel.serviceclient;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/** Starts the stand-in server on a free port before any test, and points the app's setting at it. */
public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        System.setProperty("stubserver.smsCode", "246810");
        System.setProperty("galrevel.server", "http://localhost:" + StubServer.start(0));
    }
}
