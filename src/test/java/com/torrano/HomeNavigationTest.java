/*
 * Home, the drawer (exit, sign-out) and navigation, driven through MainActivity.
 */
package com.torrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.torrano.Fragments.CarsFragment;
import com.torrano.Fragments.HomeFragment;
import com.torrano.Fragments.LoginFragment;
import com.torrano.Fragments.SurveyFragment;

import java.time.Duration;

import org.junit.Test;

/**
 * Every test signs in first; dialogs are answered through btn_yes and btn_no, and the drawer is
 * checked only after settle has run its slide.
 */
public class HomeNavigationTest extends AppTestBase {
    @Test
    public void homeShowsTilesSliderAndHoldsTheCars() {
        signIn(NATIONAL_CODE, PHONE);
        RecyclerView list = view(R.id.list);
        // The grid adds its children after binding, so the count is awaited; four children means
        // all four tiles are laid out.
        waitFor("tiles", () -> list.getChildCount() == 4);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Pictures are compared by the resource id each drawable was created from, which
        // Robolectric's shadow records.
        int[] pictures = {R.drawable.nazarsanji, R.drawable.pishnehad, R.drawable.shekayat2, R.drawable.shekayat};
        String[] titles = {"نظرسنجی", "انتقاد و پیشنهاد", "شکایت", "پیگیری شکایت"};
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], ((TextView) row.itemView.findViewById(R.id.txt)).getText().toString());
            ImageView img = row.itemView.findViewById(R.id.img);
            assertEquals(pictures[i], shadowOf(img.getDrawable()).getCreatedFromResId());
        }
        ImageView slide = view(R.id.sliderImageView);
        // Glide loads the slide off the main thread, so only a wait, not idle alone, sees it
        // arrive.
        waitFor("the first slide from Glide", () -> slide.getDrawable() != null);
        ViewPager2 slider = view(R.id.imageSliderViewPager);
        LinearLayout dots = view(R.id.dotsLayout);
        assertEquals(7, dots.getChildCount());
        assertEquals(0, slider.getCurrentItem());
        // Three seconds of looper time let the slider advance one page; the current dot then uses
        // circle3 and the others circle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, slider.getCurrentItem());
        assertEquals(R.drawable.circle3, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.circle, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        waitFor("the cars", () -> GlobalInfo.Cars != null);
        assertEquals(2, GlobalInfo.Cars.data.size());
        assertEquals(60001, GlobalInfo.Cars.data.get(0).Serial);
        assertEquals("NADP1VDD200000688", GlobalInfo.Cars.data.get(1).shasi);
    }

    @Test
    public void drawerShowsTheCustomerAndExitAsks() {
        signIn(NATIONAL_CODE, PHONE);
        DrawerLayout drawer = view(R.id.drawer_layout);
        tap(R.id.btnmenu);
        // settle runs the drawer's slide to its end; without it isDrawerOpen could still be false
        // mid-animation.
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals("علی رضایی", ((TextView) view(R.id.name)).getText().toString());
        assertEquals(NATIONAL_CODE, ((TextView) view(R.id.id)).getText().toString());
        NavigationView nav = view(R.id.nav);
        // The bottom menu item's title carries the app's version, the same one the login screen
        // shows.
        assertEquals("خودرو نمونه نسخه 1.072", nav.getMenu().findItem(R.id.bottom_menu).getTitle().toString());
        tap(R.id.btnmenu);
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // nav_logout is the exit line: picking it closes the drawer and asks before quitting.
        pickMenu(R.id.nav_logout);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("برای خروج ار برنامه مطمئن هستید ؟", ((TextView) view(R.id.description)).getText().toString());
        tap(R.id.btn_no);
        waitFor("the dialog to close", () -> !shows(R.id.btn_no));
        // No keeps the activity; only Yes finishes it.
        assertFalse(activity.isFinishing());
        pickMenu(R.id.nav_logout);
        tap(R.id.btn_yes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signOutAsksThenBringsBackTheLogin() {
        signIn(NATIONAL_CODE, PHONE);
        waitFor("the cars", () -> GlobalInfo.Cars != null);
        // nav_logoutAccount is sign-out, unlike nav_logout which quits.
        pickMenu(R.id.nav_logoutAccount);
        tap(R.id.btn_no);
        waitFor("the dialog to close", () -> !shows(R.id.btn_no));
        assertTrue(currentPage() instanceof HomeFragment);
        // After No the session is untouched: still on home, same phone.
        assertEquals(PHONE, GlobalInfo.LoginInfo.Phone);

        pickMenu(R.id.nav_logoutAccount);
        tap(R.id.btn_yes);
        waitFor("the login screen", () -> currentPage() instanceof LoginFragment && shows(R.id.btn_go));
        // Yes clears the session's globals, hides the toolbar and locks the drawer shut, as at a
        // fresh start.
        assertNull(GlobalInfo.LoginInfo);
        assertNull(GlobalInfo.ProfileUserData);
        assertNull(GlobalInfo.Cars);
        assertFalse(shows(R.id.toolbar_title));
        DrawerLayout drawer = view(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));

        // The login screen brought back signs in another customer.
        signIn("0438217535", "09351112233");
        // The drawer shows the second customer's name, so the profile was loaded again rather than
        // kept from the first sign-in.
        assertEquals("مریم احمدی", ((TextView) view(R.id.name)).getText().toString());
    }

    @Test
    public void backToolbarBackAndTitleTap() {
        signIn(NATIONAL_CODE, PHONE);
        // Tile 0 opens the car list; the back button shows only off home.
        tapRow(R.id.list, 0, R.id.layout);
        assertTrue(currentPage() instanceof CarsFragment);
        assertTrue(shows(R.id.btnBack));
        back();
        assertTrue(currentPage() instanceof HomeFragment);
        assertFalse(shows(R.id.btnBack));

        tapRow(R.id.list, 0, R.id.layout);
        tap(R.id.btnBack);
        assertTrue(currentPage() instanceof HomeFragment);

        tapRow(R.id.list, 0, R.id.layout);
        // From the car list, row 0 under the survey tile opens the survey; tapping the toolbar
        // title then jumps straight home.
        tapRow(R.id.list, 0, R.id.master_layout);
        assertTrue(currentPage() instanceof SurveyFragment);
        tap(R.id.toolbar_title);
        assertTrue(currentPage() instanceof HomeFragment);

        DrawerLayout drawer = view(R.id.drawer_layout);
        tap(R.id.btnmenu);
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it; no exit dialog appears.
        back();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(shows(R.id.btn_yes));
        // Back on home with the drawer closed asks before quitting; No stays, Yes finishes.
        back();
        tap(R.id.btn_no);
        waitFor("the dialog to close", () -> !shows(R.id.btn_no));
        assertTrue(currentPage() instanceof HomeFragment);
        back();
        tap(R.id.btn_yes);
        assertTrue(activity.isFinishing());
    }

    /** Draws frames as the phone does, 16 ms apart, so the drawer's slide runs to its end. */
    private void settle() {
        // A 1×1 bitmap is enough: the canvas only gives draw() a target so each frame's drawing
        // runs.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms advance the clock by 640 ms.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private void back() {
        // Goes through the dispatcher so the callbacks the activity and its fragments registered
        // handle it, as for the system back key.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /** Opens the drawer with the menu button and taps a line of its menu. */
    private void pickMenu(int itemId) {
        tap(R.id.btnmenu);
        settle();
        NavigationView nav = view(R.id.nav);
        // performIdentifierAction runs the item's selection handling as a tap on that line would.
        nav.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }
}
