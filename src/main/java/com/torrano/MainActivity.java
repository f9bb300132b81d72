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

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.graphics.Insets;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;

public class MainActivity extends AppCompatActivity implements MainEvents {
    /**
     * Profile views in the drawer header, assigned once by initNavigationMenu from the header's
     * first child.
     */
    private ImageView ProfilePhoto;
    private TextView ProfileName;
    private TextView ProfileID;
    private FragmentTransaction transaction;

    /**
     * toolbarInclude starts hidden in initToolbar and only becomes visible in ShowHomePage, so the
     * login flow runs without a toolbar.
     */
    private View toolbarInclude;
    private Toolbar toolbar;
    /**
     * Hidden at the end of onCreate and made visible only by ShowCarDetailPage; the back callback
     * hides it again when the back stack holds exactly one entry.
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
     * AppCompatActivity's own constructor already makes its saved-state and context-available
     * registrations, so nothing is added here.
     */
    public MainActivity() {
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

        // Draws behind the system bars with the default transparent status-bar and scrimmed
        // navigation-bar styles.
        EdgeToEdge.enable(this);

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
        ViewCompat.setOnApplyWindowInsetsListener(main, MainActivity::applyWindowInsets);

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
     * Unlike the page methods further down, this transaction never calls addToBackStack and only
     * passes the container id and the fragment to replace before commit().
     */
    private void showLoginFragment() {
        LoginFragment fragment = LoginFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * The request is made only when checkSelfPermission returns something other than PERMISSION_GRANTED, and it
     * uses SMS_PERMISSION_CODE so the result can be matched later. Any exception is caught here,
     * so a permission failure never escapes into onCreate.
     */
    private void checkSmsPermission() {
        try {
            // Check if the Receive SMS permission is already granted
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Request the Receive SMS permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, SMS_PERMISSION_CODE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Public static entry that forwards to applyWindowPadding and returns the same insets object
     * it was given.
     */
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        return applyWindowPadding(v, insets);
    }
    
    /**
     * Replaces all four paddings of v with the left, top, right and bottom fields of the Insets that
     * insets.getInsets(systemBars()) returns, in that order, discarding any padding v already
     * had; the insets come back exactly as passed in.
     */
    private static WindowInsetsCompat applyWindowPadding(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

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
                    // When the drawer with gravity START is open, mDrawer.closeDrawers() is called.
                    // Otherwise mDrawer.openDrawer opens it.
                    if(mDrawer.isDrawerOpen(GravityCompat.START)){
                        mDrawer.closeDrawers();
                    }else {
                        // A missing drawer view makes openDrawer raise IllegalArgumentException, so a
                        // layout without that drawer fails on the menu tap.
                        mDrawer.openDrawer(GravityCompat.START);
                    }
                }
            });
            btnBack = toolbarInclude.findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back button calls popBackStack() on the fragment manager directly. It skips
                    // the drawer check and the HomeFragment exit dialog that the system back
                    // callback applies, and it never hides itself.
                    getSupportFragmentManager().popBackStack();
                }
            });
            TextView txtTitle = toolbarInclude.findViewById(R.id.toolbar_title);
            txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title tap acts only when the fragment manager's back stack has at
                    // least one entry. Example: with CarsFragment and Enteghad_Fragment pushed
                    // (size 2) it pops the whole back stack (null name, inclusive), the same
                    // call ShowHomePage makes.
                    if(getSupportFragmentManager().getBackStackEntryCount() > 0){

                        // Pop the whole back stack
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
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

        View nav_header = navigationView.getHeaderView(0);
        ProfilePhoto = nav_header.findViewById(R.id.img);
        ProfileName = nav_header.findViewById(R.id.name);
        ProfileID = nav_header.findViewById(R.id.id);

        // The bottom_menu title is a fixed prefix followed by
        // String.valueOf(GlobalInfo.CurrentVersion).
        navigationView.getMenu().findItem(R.id.bottom_menu).setTitle("خودرو نمونه نسخه "+ String.valueOf(GlobalInfo.CurrentVersion));

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Both logout items call mDrawer.closeDrawers() before opening their dialog. Returning false
                // for every item means NavigationView never marks a tapped item as selected.
                if (menuItem.getItemId() == R.id.nav_logout) {
                    mDrawer.closeDrawers();
                    runLogoutDialog(MainActivity.this);
                } else if (menuItem.getItemId() == R.id.nav_logoutAccount) {
                    mDrawer.closeDrawers();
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
    public static void runShowExitDialog(MainActivity activity){
        activity.ShowExitDialog();
    }

    public static void runLogoutDialog(MainActivity activity){
        activity.Logout_Dialog();
    }

    public static void runLogoutAndRemoveAccountDialog(MainActivity activity){
        activity.Logout_And_RemoveAccount_Dialog();
    }

    private void Logout_And_RemoveAccount_Dialog(){
        try{
            CDialogPlus dl=new CDialogPlus(MainActivity.this,null);
            final DialogPlus dialog=dl.CloseDialog("برای خروج از حساب کاربری مطمئن هستید ؟");
            dl.PositiveButton(dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    // Sign-out: the signed-in state is cleared and the login screen comes back
                    // with the toolbar hidden and the drawer locked, as at start.
                    GlobalInfo.LoginInfo = null;
                    GlobalInfo.ProfileUserData = null;
                    GlobalInfo.Cars = null;
                    GlobalInfo.Selected_Car = null;
                    GlobalInfo.Selected_PageType = null;
                    GlobalInfo.QuestionsData = null;
                    toolbarInclude.setVisibility(View.GONE);
                    btnBack.setVisibility(View.INVISIBLE);
                    mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    showLoginFragment();
                }
            });
            dl.NegativeButton(dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The dialog is built through CDialogPlus with no dismiss listener. The positive button calls
     * dismiss() on the dialog and then finishAffinity, which finishes this activity and the activities
     * below it in the task that share its affinity. The negative button only calls dismiss(). If
     * building fails, the exception is printed and no dialog appears.
     */
    private void Logout_Dialog(){
        try{
            CDialogPlus dl=new CDialogPlus(MainActivity.this,null);
            final DialogPlus dialog=dl.CloseDialog("برای خروج ار برنامه مطمئن هستید ؟");
            dl.PositiveButton(dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    finishAffinity();
                }
            });
            dl.NegativeButton(dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * This uses the same confirmation text as Logout_Dialog, but the positive button calls
     * finish() on this activity only, and CDialogPlus gets an empty OnDismissListener. There
     * is no try/catch here, so a failure reaches the back callback, which catches and prints it.
     */
    private void ShowExitDialog(){

        CDialogPlus dl=new CDialogPlus(MainActivity.this,new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dismissedDialog) {

            }
        });
        final DialogPlus dialog=dl.CloseDialog("برای خروج ار برنامه مطمئن هستید ؟");
        dl.PositiveButton(dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                finish();
            }
        });
        dl.NegativeButton(dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows msg with a single OK button that calls dismiss() on the dialog. Exceptions are ignored, so a
     * dialog that fails to build leaves the current screen as it was.
     */
    private void ShowErrorDialog(String msg){
        try{
            CDialogPlus dl=new CDialogPlus(MainActivity.this,null);
            final DialogPlus dialog=dl.ErrorDialog(msg);
            dl.OkButton(dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }catch(Exception ex){

        }
    }


    /**
     * The callback is built with true, and its handleOnBackPressed replaces the default back action.
     * The steps run in order: the drawer check, then the back-button visibility check, then either
     * the exit dialog or popBackStackImmediate().
     */
    private void OnBackPress(){
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                try {
                    // The same START drawer check as the toolbar menu button. If that drawer
                    // is open, closeDrawers() is called and the press ends there.
                    boolean drawerOpen = getDrawer(MainActivity.this).isDrawerOpen(GravityCompat.START);

                    if (drawerOpen) {
                        getDrawer(MainActivity.this).closeDrawers();
                        return;
                    }

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

                    // The back button is hidden before the fragment manager changes. Example: with
                    // exactly one entry in the back stack, btnBack is hidden; with two entries it stays
                    // visible.
                    if(getSupportFragmentManager().getBackStackEntryCount() == 1){
                        getBtnBack(MainActivity.this).setVisibility(View.INVISIBLE);
                    }

                    // While HomeFragment is in the container, the press opens the exit dialog and
                    // the back stack is not popped. On every other screen popBackStackImmediate() is called. Any
                    // exception is printed, so the press then has no effect.
                    if (currentFragment instanceof HomeFragment) {
                        runShowExitDialog(MainActivity.this);
                    }
                    else {
                        getSupportFragmentManager().popBackStackImmediate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Shows the toolbar and unlocks the drawer. It then pops the whole back stack like the title
     * tap, and only after that does it fill the transaction it began earlier. addToBackStack is not called,
     * so a back press on the resulting HomeFragment opens the exit dialog.
     */
    @Override
    public void ShowHomePage(){

        if(toolbarInclude != null)
            toolbarInclude.setVisibility(View.VISIBLE);

        if(mDrawer != null)
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // The drawer header shows the customer the login reply brought.
        if(GlobalInfo.ProfileUserData != null && GlobalInfo.ProfileUserData.data != null && !GlobalInfo.ProfileUserData.data.isEmpty()){
            ProfileName.setText(GlobalInfo.ProfileUserData.data.get(0).name + " " + GlobalInfo.ProfileUserData.data.get(0).family);
            ProfileID.setText(GlobalInfo.ProfileUserData.data.get(0).kode_meli);
        }

        Fragment fragment = HomeFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Pop the whole back stack before showing the home page
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Static accessors through which the back callback reads mDrawer and btnBack.
     */
    public static DrawerLayout getDrawer(MainActivity activity) {
        return activity.mDrawer;
    }
    public static ImageView getBtnBack(MainActivity activity) {
        return activity.btnBack;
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
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                    android.R.anim.slide_out_right, // exit
                    android.R.anim.slide_in_left, // popEnter
                    android.R.anim.slide_out_right // popExit
            );

            transaction.replace(R.id.fragment_container, fragment);
            // Each page pushed from here on passes its fragment's class name as a string to addToBackStack
            // before commit().
            transaction.addToBackStack("Enteghad_Fragment");
            transaction.commit();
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
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack("Peygiri_Fragment");
        transaction.commit();

    }

    @Override
    public void ShowSurveyPage() {
        // Unlike the Enteghad and Shekayat pages, the survey page has no car-list check;
        // CarSelected reaches it for Nazarsanji.
        Fragment fragment = SurveyFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack("SurveyFragment");
        transaction.commit();

    }

    @Override
    public void ShowQuestionaPage(String CRM_AccountId, String QuestionaId) {
        // Both ids are passed to QuestionsFragment.GetFragment exactly as received.
        Fragment fragment = QuestionsFragment.GetFragment(this, CRM_AccountId, QuestionaId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack("QuestionsFragment");
        transaction.commit();

    }

    @Override
    public void ShowShekayatPage() {
        if((GlobalInfo.Cars != null && GlobalInfo.Cars.data != null && !GlobalInfo.Cars.data.isEmpty())) {
            Fragment fragment = Shekayat_Fragment.GetFragment(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                    android.R.anim.slide_out_right, // exit
                    android.R.anim.slide_in_left, // popEnter
                    android.R.anim.slide_out_right // popExit
            );

            transaction.replace(R.id.fragment_container, fragment);
            transaction.addToBackStack("Shekayat_Fragment");
            transaction.commit();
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
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.replace(R.id.fragment_container, fragment);

        transaction.addToBackStack("CarsFragment");
        transaction.commit();
    }

    @Override
    public void ShowVerifyPage() {
        // The drawer lock and toolbar visibility are not touched here, so they stay as they are
        // until ShowHomePage runs.
        Fragment fragment = VerifyFragment.GetFragment(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                android.R.anim.slide_out_right, // exit
                android.R.anim.slide_in_left, // popEnter
                android.R.anim.slide_out_right // popExit
        );

        transaction.replace(R.id.fragment_container, fragment);

        transaction.addToBackStack("VerifyFragment");
        transaction.commit();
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
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                        android.R.anim.slide_out_right, // exit
                        android.R.anim.slide_in_left, // popEnter
                        android.R.anim.slide_out_right // popExit
                );

                transaction.replace(R.id.fragment_container, fragment);
                transaction.addToBackStack("Shekayat_Fragment");
                transaction.commit();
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
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                        android.R.anim.slide_out_right, // exit
                        android.R.anim.slide_in_left, // popEnter
                        android.R.anim.slide_out_right // popExit
                );

                transaction.replace(R.id.fragment_container, fragment);

                transaction.addToBackStack("CarsFragment");
                transaction.commit();
            }
            break;
            case Peygiri:{

                btnBack.setVisibility(View.VISIBLE);

                Fragment fragment = PeygiriListFragment.GetFragment(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.slide_in_left, // enter
                        android.R.anim.slide_out_right, // exit
                        android.R.anim.slide_in_left, // popEnter
                        android.R.anim.slide_out_right // popExit
                );

                transaction.replace(R.id.fragment_container, fragment);

                transaction.addToBackStack("PeygiriListFragment");
                transaction.commit();
            }
            break;
        }
    }
}
