/*
 * Hosts the app's single fragment container and switches screens when fragments call the
 * MainEvents methods. onCreate styles the system bars, sets full-screen window flags, inflates the
 * layout, registers back-press handling, wires the drawer and toolbar, shows the login screen and
 * asks for the receive-SMS permission. Every screen change builds a BackStackRecord with the same
 * four slide animations and passes it the new fragment and fragment_container. Pages reached from
 * the home screen also give the record a name, while the login and home screens do not.
 * GlobalInfo.Cars and GlobalInfo.Selected_PageType decide which screen follows a car selection and
 * whether the car-dependent pages open.
 */
package com.torrano;

import app.a0_2;
import app.b0_2;
import app.c0_2;
import app.f0_2;
import app.p0_2;
import app.q0_2;
import app.s_2;
import app.t_2;
import app.u_2;
import app.v_2;
import app.w_2;
import app.x_2;
import app.y_2;
import app.z_2;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.f1_2;
import androidx.fragment.app.s1_2;

import com.torrano.Fragments.CarsFragment;
import com.torrano.Fragments.Enteghad_Fragment;
import com.torrano.Fragments.HomeFragment;
import com.torrano.Fragments.LoginFragment;
import com.torrano.Fragments.PeygiriListFragment;
import com.torrano.Fragments.Peygiri_Fragment;
import com.torrano.Fragments.QuestionsFragment;
import com.torrano.Fragments.Shekayat_Fragment;
import com.torrano.Fragments.SurveyFragment;
import com.torrano.Fragments.VerifyFragment;
import com.google.android.material.navigation.NavigationView;

import e0.e_2;

import g.k_2;
import g.l_2;
import g.m_2;

import h0.c_2;

import p0.b2_2;
import p0.l0_2;

import p4.d_2;

public class MainActivity extends m_2 implements MainEvents {
    /**
     * Profile views in the drawer header, assigned once by initNavigationMenu from the header's
     * first child.
     */
    private ImageView ProfilePhoto;
    private TextView ProfileName;
    private TextView ProfileID;
    private s1_2 transaction;

    /**
     * toolbarInclude starts hidden in initToolbar and only becomes visible in ShowHomePage, so the
     * login flow runs without a toolbar.
     */
    private View toolbarInclude;
    private Toolbar toolbar;
    /**
     * Hidden at the end of onCreate and made visible only by ShowCarDetailPage; the back callback
     * hides it again when the fragment manager's d list holds exactly one entry.
     */
    private ImageView btnBack;
    /**
     * Locked closed in initNavigationMenu and unlocked only in ShowHomePage, so the drawer cannot
     * be swiped open before the home page has been shown.
     */
    private DrawerLayout mDrawer;

    /**
     * Request code that ties the RECEIVE_SMS request in checkSmsPermission to its result in
     * onRequestPermissionsResult.
     */
    private static final int SMS_PERMISSION_CODE = 100;

    /**
     * Both registrations are made in the constructor, so they are in place before onCreate runs;
     * each helper is built around this activity.
     */
    public MainActivity() {
        getSavedStateRegistry().c("androidx:appcompat", new k_2(this));
        addOnContextAvailableListener(new l_2(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are only passed on to super.
        if (requestCode == SMS_PERMISSION_CODE) {
            // An interrupted permission request delivers empty arrays, and this length check keeps
            // grantResults[0] from throwing in that case.
            if (grantResults.length > 0) {
                int readSMS = grantResults[0];
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status-bar style gets 0 for both scrim arguments, while the navigation-bar style
        // gets the two scrim values held in u_2; s_2 receives both styles together.
        p0_2 statusBarStyle = new p0_2(0);
        q0_2 systemBarStyles = new q0_2(0,0, statusBarStyle);
        int lightScrim = u_2.a;
        int darkScrim = u_2.b;
        p0_2 navigationBarStyle = new p0_2(0);
        q0_2 navigationBarStyles = new q0_2(lightScrim,darkScrim, navigationBarStyle);

        View view = getWindow().getDecorView();
        // The implementation chosen by SDK level is cached in the static u_2.c, so the version
        // checks run once per process. Example: API 33 fails the 35 check and passes the 30 check,
        // giving a0_2; API 27 reaches w_2; API 25 falls through to v_2.
        c0_2 impl = u_2.c;
        if (impl == null) {
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {//35
                impl = new b0_2();
            } else if (sdkInt >= 30) {
                impl = new a0_2();
            } else if (sdkInt >= 29) {
                impl = new z_2();
            } else if (sdkInt >= 28) {
                impl = new y_2();
            } else if (sdkInt >= 26) {
                impl = new w_2();
            } else {
                impl = new v_2();
            }
            u_2.c = impl;
        }
        // The styler receives the cached implementation, both bar styles, this activity and the
        // decor view; it is run directly below and also handed to the helper view.
        s_2 statusBarStyler = new s_2(impl, systemBarStyles, navigationBarStyles,
                this,  view);

        // The helper view is added to the decor view only once
        ViewGroup contentViewGroup = (ViewGroup) view;
        // A decor child counts as the helper when its tag is a c0_2 instance, which is why the new
        // helper is tagged with impl below. A null child makes the scan throw
        // IndexOutOfBoundsException.
        boolean helperViewFound = false;
        for (int i=0 ; i<contentViewGroup.getChildCount() ; i++) {
            View child = contentViewGroup.getChildAt(i);
            if (child != null) {
                Object tag =child.getTag();
                if (tag instanceof c0_2) {
                    helperViewFound = true;
                    break;
                }
            } else
                throw new IndexOutOfBoundsException();
        }
        if (!helperViewFound) {
            Context context = contentViewGroup.getContext();
            // The helper wraps the styler and is tagged with impl so the scan above recognises it;
            // setWillNotDraw(true) keeps it from drawing.
            View view2 = new t_2(statusBarStyler, context);
            view2.setTag(impl);
            view2.setVisibility(8);
            view2.setWillNotDraw(true);
            contentViewGroup.addView(view2);
        }
        // The styler is run once right away, and impl.a is then given the activity's window.
        statusBarStyler.run();
        Window window = getWindow();
        impl.a(window);

        // requestWindowFeature must be called before setContentView, or Android throws an
        // AndroidRuntimeException, so the title removal and full-screen flag are set ahead of
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        setContentView(R.layout.activity_main);
        // Back handling is registered as soon as the layout exists; the handler reads mDrawer and
        // btnBack, which the init calls below assign before any back press can be delivered.
        OnBackPress();

        View main = findViewById(R.id.main);
        l0_2.c(main, new x_2(3));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setNavigationBarColor(Color.BLACK);

        // initToolbar must finish before btnBack is hidden at the end of this method, because it
        // is the only place btnBack is assigned.
        initNavigationMenu();
        initToolbar();

        // The login screen goes into the container without a back-stack name, so it sits at the
        // bottom of the navigation.
        showLoginFragment();

        checkSmsPermission();

        btnBack.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike the page methods further down, this record never calls c and only passes the
     * fragment, the container id and a null tag to e before h(false).
     */
    private void showLoginFragment() {
        LoginFragment fragment = LoginFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );
        transaction.e(R.id.fragment_container, fragment, null);
        transaction.h(false);
    }

    /**
     * The request is made only when e_2.a returns something other than PERMISSION_GRANTED, and it
     * uses SMS_PERMISSION_CODE so the result can be matched later. Any exception is caught here,
     * so a permission failure never escapes into onCreate.
     */
    private void checkSmsPermission() {
        try {
            // Check if the Receive SMS permission is already granted
            int permission = e_2.a(this, Manifest.permission.RECEIVE_SMS);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Request the Receive SMS permission
                e_2.h(this, new String[]{Manifest.permission.RECEIVE_SMS}, SMS_PERMISSION_CODE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Public static entry that forwards to applyWindowPadding and returns the same insets object
     * it was given.
     */
    public static b2_2 applyWindowInsets(View v, b2_2 insets) {
        return applyWindowPadding(v, insets);
    }
    
    /**
     * Replaces all four paddings of v with the fields a_3, b, c and d of the c_2 that
     * insets.a.h(519) returns, in left, top, right, bottom order, discarding any padding v already
     * had; the insets come back exactly as passed in.
     */
    private static b2_2 applyWindowPadding(View v, b2_2 insets) {
        c_2 systemBars = insets.a.h(519);
        v.setPadding(systemBars.a_3, systemBars.b, systemBars.c, systemBars.d);

        return insets;
    }

    /**
     * Everything here depends on i_toolbar_layout being present; if it is missing, no toolbar view
     * or listener is set up and btnBack stays null.
     */
    private void initToolbar(){
        toolbarInclude = findViewById(R.id.i_toolbar_layout);
        if(toolbarInclude != null){
            toolbar = toolbarInclude.findViewById(R.id.my_custom_toolbar);
            toolbarInclude.setVisibility(View.GONE);
            ImageView btnMenu = toolbarInclude.findViewById(R.id.btnmenu);
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mDrawer.f is asked for the view with gravity 8388611. When that view exists
                    // and DrawerLayout.m is true for it, mDrawer.d() is called. Otherwise the view
                    // is fetched again and passed to mDrawer.o.
                    View drawerView = mDrawer.f(8388611);
                    if(drawerView != null ? DrawerLayout.m(drawerView) : false){
                        mDrawer.d();
                    }else {
                        View startDrawer = mDrawer.f(8388611);
                        // A missing drawer view raises IllegalArgumentException with the gravity
                        // spelled out by DrawerLayout.j, so a layout without that drawer fails on
                        // the menu tap.
                        if (startDrawer == null) {
                            throw new IllegalArgumentException("No drawer view found with gravity "
                                    + DrawerLayout.j(8388611));
                        }
                        mDrawer.o(startDrawer);
                    }
                }
            });
            btnBack = toolbarInclude.findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back button calls O() on the fragment manager directly. It skips
                    // the drawer check and the HomeFragment exit dialog that the system back
                    // callback applies, and it never hides itself.
                    getSupportFragmentManager().O();
                }
            });
            TextView txtTitle = toolbarInclude.findViewById(R.id.toolbar_title);
            txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title tap acts only when the fragment manager's d list exists and has at
                    // least one entry. Example: with CarsFragment and Enteghad_Fragment pushed
                    // (size 2) it passes an f1_2 built with a null name, -1 and 1 to v, the same
                    // call ShowHomePage makes.
                    if(getSupportFragmentManager().d != null && getSupportFragmentManager().d.size() > 0){

                        // Pop the whole back stack
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        fragmentManager.v(new f1_2(fragmentManager, null, -1, 1), false);
                    }
                }
            });
        }
    }

    /**
     * The header must already contain a child view, because getChildAt(0) returns null otherwise
     * and the three findViewById calls would then throw NullPointerException.
     */
    private void initNavigationMenu(){
        mDrawer = findViewById(R.id.drawer_layout);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        final NavigationView navigationView = findViewById(R.id.nav);

        View nav_header = navigationView.n.g.getChildAt(0);
        ProfilePhoto = nav_header.findViewById(R.id.img);
        ProfileName = nav_header.findViewById(R.id.name);
        ProfileID = nav_header.findViewById(R.id.id);

        // The bottom_menu title is a fixed prefix followed by
        // String.valueOf(GlobalInfo.CurrentVersion).
        navigationView.getMenu().findItem(R.id.bottom_menu).setTitle("خودرو نمونه نسخه "+ String.valueOf(GlobalInfo.CurrentVersion));

        navigationView.setNavigationItemSelectedListener(new z3.d_2() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Both logout items call mDrawer.d() before opening their dialog. Returning false
                // for every item means NavigationView never marks a tapped item as selected.
                if (menuItem.getItemId() == R.id.nav_logout) {
                    mDrawer.d();
                    runLogoutDialog(MainActivity.this);
                } else if (menuItem.getItemId() == R.id.nav_logoutAccount) {
                    mDrawer.d();
                    runLogoutAndRemoveAccountDialog(MainActivity.this);
                }

                return false;
            }
        });
    }

    /**
     * These static wrappers let code holding a MainActivity reach the private dialog methods; the
     * back callback and the drawer listener both call through them.
     */
    public static void runShowExitDialog(MainActivity MainActivity){
        MainActivity.ShowExitDialog();
    }

    public static void runLogoutDialog(MainActivity MainActivity){
        MainActivity.Logout_Dialog();
    }

    public static void runLogoutAndRemoveAccountDialog(MainActivity MainActivity){
        MainActivity.Logout_And_RemoveAccount_Dialog();
    }

    private void Logout_And_RemoveAccount_Dialog(){
    }

    /**
     * The dialog is built through CDialogPlus with no dismiss listener. The positive button calls
     * b() on the dialog and then finishAffinity, which finishes this activity and the activities
     * below it in the task that share its affinity. The negative button only calls b(). If
     * building fails, the exception is printed and no dialog appears.
     */
    private void Logout_Dialog(){
        try{
            CDialogPlus dl=new CDialogPlus(MainActivity.this,null);
            final d_2 dialog=dl.CloseDialog("برای خروج ار برنامه مطمئن هستید ؟");
            dl.PositiveButton(dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.b();

                    finishAffinity();
                }
            });
            dl.NegativeButton(dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.b();
                }
            });

            dialog.c();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * This uses the same confirmation text as Logout_Dialog, but the positive button calls
     * finish() on this activity only, and CDialogPlus gets an empty p4.h dismiss listener. There
     * is no try/catch here, so a failure reaches the back callback, which catches and prints it.
     */
    private void ShowExitDialog(){

        CDialogPlus dl=new CDialogPlus(MainActivity.this,new p4.h() {
            @Override
            public void onDismiss(d_2 dismissedDialog) {

            }
        });
        final d_2 dialog=dl.CloseDialog("برای خروج ار برنامه مطمئن هستید ؟");
        dl.PositiveButton(dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.b();

                finish();
            }
        });
        dl.NegativeButton(dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.b();
            }
        });

        dialog.c();
    }

    /**
     * Shows msg with a single OK button that calls b() on the dialog. Exceptions are ignored, so a
     * dialog that fails to build leaves the current screen as it was.
     */
    private void ShowErrorDialog(String msg){
        try{
            CDialogPlus dl=new CDialogPlus(MainActivity.this,null);
            final d_2 dialog=dl.ErrorDialog(msg);
            dl.OkButton(dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.b();
                }
            });

            dialog.c();
        }catch(Exception ex){

        }
    }


    /**
     * The f0_2 is built with true, and its handleOnBackPressed replaces the default back action.
     * The steps run in order: the drawer check, then the back-button visibility check, then either
     * the exit dialog or P().
     */
    private void OnBackPress(){
        f0_2 callback = new f0_2(true) {
            @Override
            public void handleOnBackPressed() {

                try {
                    // The same gravity 8388611 lookup as the toolbar menu button. If that drawer
                    // view passes DrawerLayout.m, mDrawer.d() is called and the press ends there.
                    View drawerView = getDrawer(MainActivity.this).f(8388611);
                    boolean drawerOpen = drawerView != null ?
                            DrawerLayout.m(drawerView) : false;

                    if (drawerOpen) {
                        getDrawer(MainActivity.this).d();
                        return;
                    }

                    Fragment currentFragment = getSupportFragmentManager().B(R.id.fragment_container);

                    // The back button is hidden before the fragment manager changes. Example: with
                    // exactly one entry in d, btnBack is hidden; with two entries it stays
                    // visible.
                    if(getSupportFragmentManager().d != null && getSupportFragmentManager().d.size() == 1){
                        getBtnBack(MainActivity.this).setVisibility(View.INVISIBLE);
                    }

                    // While HomeFragment is in the container, the press opens the exit dialog and
                    // P() is not called. On every other screen P() is called on the manager. Any
                    // exception is printed, so the press then has no effect.
                    if (currentFragment instanceof HomeFragment) {
                        runShowExitDialog(MainActivity.this);
                    }
                    else {
                        getSupportFragmentManager().P();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        getOnBackPressedDispatcher().a(callback, this);
    }

    /**
     * Shows the toolbar and unlocks the drawer. It then makes the same f1_2/v call as the title
     * tap, and only after that does it fill the record it created earlier. No name is passed to c,
     * so a back press on the resulting HomeFragment opens the exit dialog.
     */
    @Override
    public void ShowHomePage(){

        if(toolbarInclude != null)
            toolbarInclude.setVisibility(View.VISIBLE);

        if(mDrawer != null)
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        Fragment fragment = HomeFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        // Pop the whole back stack before showing the home page
        FragmentManager backStackManager = getSupportFragmentManager();
        backStackManager.v(new f1_2(backStackManager, null, -1, 1), false);

        transaction.f(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );
        transaction.e(R.id.fragment_container, fragment, null);
        transaction.h(false);
    }

    /**
     * Static accessors through which the back callback reads mDrawer and btnBack.
     */
    public static DrawerLayout getDrawer(MainActivity MainActivity) {
        return MainActivity.mDrawer;
    }
    public static ImageView getBtnBack(MainActivity MainActivity) {
        return MainActivity.btnBack;
    }

    /**
     * Continues only when GlobalInfo.Cars and its data list exist and data is non-empty. Example:
     * a data list with zero entries shows the error dialog, and no transaction is built.
     */
    @Override
    public void ShowEnteghadPage() {
        if((GlobalInfo.Cars != null && GlobalInfo.Cars.data != null && !GlobalInfo.Cars.data.isEmpty())) {
            Fragment fragment = Enteghad_Fragment.GetFragment(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.f(android.R.anim.slide_in_left, // enter
                    android.R.anim.slide_out_right, // exit
                    android.R.anim.slide_in_left, // popEnter
                    android.R.anim.slide_out_right // popExit
            );

            transaction.e(R.id.fragment_container, fragment, null);
            // Each page pushed from here on passes its fragment's class name as a string to c
            // before h(false).
            transaction.c("Enteghad_Fragment");
            transaction.h(false);
        }else{
            ShowErrorDialog("هیج محصولی در حساب شما وجود ندارد. در صورت مغایرت با پشتیبانی تماس بگیرید");
        }
    }

    @Override
    public void ShowPeygiriPage(String CRM_accountid) {

        // CRM_accountid is passed to Peygiri_Fragment.GetFragment unchecked; this page has no
        // car-list guard.
        Fragment fragment = Peygiri_Fragment.GetFragment(this, CRM_accountid);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.e(R.id.fragment_container, fragment, null);
        transaction.c("Peygiri_Fragment");
        transaction.h(false);

    }

    @Override
    public void ShowSurveyPage() {
        // Unlike the Enteghad and Shekayat pages, the survey page has no car-list check;
        // CarSelected reaches it for Nazarsanji.
        Fragment fragment = SurveyFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.e(R.id.fragment_container, fragment, null);
        transaction.c("SurveyFragment");
        transaction.h(false);

    }

    @Override
    public void ShowQuestionaPage(String CRM_AccountId, String QuestionaId) {
        // Both ids are passed to QuestionsFragment.GetFragment exactly as received.
        Fragment fragment = QuestionsFragment.GetFragment(this, CRM_AccountId, QuestionaId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.e(R.id.fragment_container, fragment, null);
        transaction.c("QuestionsFragment");
        transaction.h(false);

    }

    @Override
    public void ShowShekayatPage() {
        if((GlobalInfo.Cars != null && GlobalInfo.Cars.data != null && !GlobalInfo.Cars.data.isEmpty())) {
            Fragment fragment = Shekayat_Fragment.GetFragment(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.f(android.R.anim.slide_in_left, // enter
                    android.R.anim.slide_out_right, // exit
                    android.R.anim.slide_in_left, // popEnter
                    android.R.anim.slide_out_right // popExit
            );

            transaction.e(R.id.fragment_container, fragment, null);
            transaction.c("Shekayat_Fragment");
            transaction.h(false);
        }else{
            ShowErrorDialog("هیج محصولی در حساب شما وجود ندارد. در صورت مغایرت با پشتیبانی تماس بگیرید");
        }
    }

    @Override
    public void ShowCarsPage() {
        // The same CarsFragment push as ShowCarDetailPage, except that btnBack's visibility is
        // left as it is.
        Fragment fragment = CarsFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.e(R.id.fragment_container, fragment, null);

        transaction.c("CarsFragment");
        transaction.h(false);
    }

    @Override
    public void ShowVerifyPage() {
        // The drawer lock and toolbar visibility are not touched here, so they stay as they are
        // until ShowHomePage runs.
        Fragment fragment = VerifyFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.e(R.id.fragment_container, fragment, null);

        transaction.c("VerifyFragment");
        transaction.h(false);
    }

    @Override
    public void CarSelected() {
        // Routes on GlobalInfo.Selected_PageType. Enteghad goes through ShowEnteghadPage and its
        // car-list guard, Shekayat builds Shekayat_Fragment inline without that guard, and
        // Nazarsanji shows the survey. Any other value, including Peygiri, does nothing, and a
        // null value makes the switch throw NullPointerException.
        switch (GlobalInfo.Selected_PageType){
            case Enteghad:
                ShowEnteghadPage();
                break;
            case Shekayat:{

                Fragment fragment = Shekayat_Fragment.GetFragment(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.f(android.R.anim.slide_in_left, // enter
                        android.R.anim.slide_out_right, // exit
                        android.R.anim.slide_in_left, // popEnter
                        android.R.anim.slide_out_right // popExit
                );

                transaction.e(R.id.fragment_container, fragment, null);
                transaction.c("Shekayat_Fragment");
                transaction.h(false);
            }
                break;
            case Nazarsanji:
                ShowSurveyPage();
                break;
        }
    }

    @Override
    public void ShowCarDetailPage() {
        // Nazarsanji, Enteghad and Shekayat all fall through to the same CarsFragment push, while
        // Peygiri pushes PeygiriListFragment. Both paths make btnBack visible first, and any other
        // value leaves the screen unchanged.
        switch (GlobalInfo.Selected_PageType){
            case Nazarsanji:
            case Enteghad:
            case Shekayat:{

                btnBack.setVisibility(View.VISIBLE);

                Fragment fragment = CarsFragment.GetFragment(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.f(android.R.anim.slide_in_left, // enter
                        android.R.anim.slide_out_right, // exit
                        android.R.anim.slide_in_left, // popEnter
                        android.R.anim.slide_out_right // popExit
                );

                transaction.e(R.id.fragment_container, fragment, null);

                transaction.c("CarsFragment");
                transaction.h(false);
            }
            break;
            case Peygiri:{

                btnBack.setVisibility(View.VISIBLE);

                Fragment fragment = PeygiriListFragment.GetFragment(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.f(android.R.anim.slide_in_left, // enter
                        android.R.anim.slide_out_right, // exit
                        android.R.anim.slide_in_left, // popEnter
                        android.R.anim.slide_out_right // popExit
                );

                transaction.e(R.id.fragment_container, fragment, null);

                transaction.c("PeygiriListFragment");
                transaction.h(false);
            }
            break;
        }
    }
}
