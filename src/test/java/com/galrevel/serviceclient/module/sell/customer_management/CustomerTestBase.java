package com.galrevel.serviceclient.module.sell.customer_management;

import com.blankj.utilcode.util.Utils;
import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.common.Constant;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** What AppTestBase.newProcess does not reset yet (asked of the lead): utilcode's Application and activity list, the re-login time. */
abstract class CustomerTestBase extends AppTestBase {
    @Before
    public void newUtilcodeProcess() {
        Utils.init(RuntimeEnvironment.getApplication());
        Constant.LOGOUT_TIME = 0;
    }
}
