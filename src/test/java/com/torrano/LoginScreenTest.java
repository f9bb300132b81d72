/*
 * The sign-in's start: MainActivity opens on the login screen.
 */
package com.torrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torrano.Fragments.LoginFragment;

import org.junit.Test;

public class LoginScreenTest extends AppTestBase {
    @Test
    public void startShowsTheLoginForm() {
        // startApp signs nobody in, so the first page is the login form.
        assertTrue(currentPage() instanceof LoginFragment);
        assertTrue(shows(R.id.national_code));
        assertTrue(shows(R.id.phone_number));
        assertTrue(shows(R.id.btn_go));
        // The version line shows the same number as the drawer's menu title after sign-in.
        assertEquals("Version 1.072", ((TextView) view(R.id.txt_version)).getText().toString());
        assertFalse(shows(R.id.toolbar_title));
        DrawerLayout drawer = view(R.id.drawer_layout);
        // Locked closed, the drawer cannot be swiped open before sign-in.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(android.view.Gravity.START));
    }
}
