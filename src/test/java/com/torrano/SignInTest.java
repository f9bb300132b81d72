/*
 * J1: sign in with national code, mobile and the SMS code.
 */
package com.torrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SignInTest extends AppTestBase {
    @Test
    public void theCodeFromTheSmsOpensHome() {
        signIn(NATIONAL_CODE, PHONE);
        assertEquals(PHONE, GlobalInfo.LoginInfo.Phone);
        assertTrue(shows(R.id.toolbar_title));
    }
}
