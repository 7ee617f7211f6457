package com.galrevel.serviceclient.module.login;

import com.galrevel.serviceclient.AppTestBase;

import org.junit.After;
import org.junit.Before;

/** Base of the start, shell and setting tests: each begins as a new process and lets the calls it started finish. */
public abstract class StartTestBase extends AppTestBase {

    @Before
    public void newProcessState() {
        StartSteps.newProcess();
    }

    @After
    public void letCallsFinish() {
        StartSteps.settle();
    }
}
