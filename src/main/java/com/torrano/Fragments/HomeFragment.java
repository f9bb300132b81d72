/*
 * Builds the home screen from three parts: a grid of four fixed menu entries handed to AdapterHome
 * with the MainEvents given to GetFragment, an auto-advancing image slider with a row of indicator
 * dots, and a background request whose parsed result replaces GlobalInfo.Cars. onViewCreated runs
 * the setup in order: it finds the views, rebuilds the menu list, then calls InitHomeMenu,
 * InitSlider and GetCars. One Runnable on a main-looper Handler moves the slider forward.
 * onPageSelected reschedules that Runnable and refreshes the dots, onPause and onDestroyView
 * remove it, and onResume posts it again.
 */
package com.torrano.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torrano.Adapters.AdapterHome;
import com.torrano.Adapters.ImageSliderAdapter;
import com.torrano.ApiClient;
import com.torrano.GlobalInfo;
import com.torrano.MainEvents;
import com.torrano.Models.CarModel;
import com.torrano.Models.HomeModel;
import com.torrano.R;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    private RecyclerView list;
    private ViewPager2 imageSliderViewPager;
    private LinearLayout dotsLayout;
    private ImageSliderAdapter sliderAdapter;
    /**
     * Only GetFragment sets this. A fragment built through the empty constructor keeps it null,
     * and that null is what AdapterHome receives.
     */
    private MainEvents events;
    private static final long SLIDER_DELAY_MS = 3000;
    /**
     * Bound to the main looper, so sliderRunnable always runs on the UI thread, where it may touch
     * the ViewPager2.
     */
    private Handler sliderHandler = new Handler(Looper.getMainLooper());
    private Runnable sliderRunnable;
    /**
     * Rebuilt on every onViewCreated, so it holds exactly the four entries added there each time
     * the view is created.
     */
    private List<HomeModel> HomeMenu = new ArrayList<>();
    private CarModel data;
    public HomeFragment(){}
    public static HomeFragment GetFragment(MainEvents events){
        var page = new HomeFragment();
        page.events = events;
        return  page;
    }
    private void GetCars(){

        // The request is sent asynchronously. Nothing in this class reads GlobalInfo.Cars
        // afterwards or refreshes the UI when the response arrives.
        var call = ApiClient.getApiService().GetCars(GlobalInfo.LoginInfo);
        call.enqueue(new Callback<>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only printed, and GlobalInfo.Cars keeps whatever value it
                // had before.
                t.printStackTrace();
            }
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response){
                // When the body is null, no parsing happens and GlobalInfo.Cars is left unchanged.
                if (response.body() != null){
                    try {
                        // string() reads the whole body in one pass. Any exception from reading or
                        // parsing is caught below, so the earlier GlobalInfo.Cars survives a bad
                        // payload.
                        var res = response.body().string();
                        GlobalInfo.Cars = new Gson().fromJson(res,CarModel.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // مهم: جلوگیری از نشت حافظه با حذف Runnable زمانی که View از بین می‌رود.
        if (sliderHandler != null && sliderRunnable != null) {
            // Removing the pending run stops it from firing later against the ViewPager2 of a view
            // that is already gone.
            sliderHandler.removeCallbacks(sliderRunnable);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // توقف انیمیشن اسلایدر زمانی که فرگمنت به طور کامل از صفحه خارج می‌شود.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // شروع مجدد انیمیشن اسلایدر زمانی که فرگمنت دوباره نمایش داده می‌شود.
        sliderHandler.postDelayed(sliderRunnable,SLIDER_DELAY_MS);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 1. یافتن ویوها
        list = view.findViewById(R.id.list);
        imageSliderViewPager = view.findViewById(R.id.imageSliderViewPager);

        dotsLayout = view.findViewById(R.id.dotsLayout);

        // 1. ایجاد لیست آیتم‌های منو
        if (HomeMenu != null){
            // Clearing first keeps a recreated view from appending a second copy of the four menu
            // entries.
            HomeMenu.clear();
        }
        HomeModel homeModel = new HomeModel();
        homeModel.type = GlobalInfo.PageType.Nazarsanji;
        homeModel.Title = "نظرسنجی";
        homeModel.ImageID = R.drawable.nazarsanji;
        HomeMenu.add(homeModel);

        homeModel = new HomeModel();
        homeModel.type = GlobalInfo.PageType.Enteghad;
        homeModel.Title = "انتقاد و پیشنهاد";
        homeModel.ImageID = R.drawable.pishnehad;
        HomeMenu.add(homeModel);

        homeModel = new HomeModel();
        homeModel.type = GlobalInfo.PageType.Shekayat;
        homeModel.Title = "شکایت";
        homeModel.ImageID = R.drawable.shekayat2;
        HomeMenu.add(homeModel);

        homeModel = new HomeModel();
        homeModel.type = GlobalInfo.PageType.Peygiri;
        homeModel.Title = "پیگیری شکایت";
        homeModel.ImageID = R.drawable.shekayat;
        HomeMenu.add(homeModel);

        // 2. تنظیم RecyclerView
        InitHomeMenu();
        // Must run after the findViewById calls above, because InitSlider and its helpers use
        // imageSliderViewPager and dotsLayout.
        InitSlider();
        GetCars();

    }
    private void InitHomeMenu() {
        RecyclerView homeMenuRecyclerView = list;

        homeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 2. ایجاد و تنظیم Adapter
        homeMenuRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter gets the same HomeMenu list object, so the entries it shows are the ones
        // built in onViewCreated.
        AdapterHome homeAdapter = new AdapterHome(this.getContext(), HomeMenu,events);
        homeMenuRecyclerView.setAdapter(homeAdapter);
    }
    private void InitSlider() {

// ۱. تعریف لیست داخلی تصاویر (IDها یا رشته‌های نام تصاویر)
        List<String> imageIds = new ArrayList<>();

        // Each slide is a drawable resource ID stored as its decimal string. The click toast shows
        // that same number.
        imageIds.add(String.valueOf(R.drawable.wall_3));
        imageIds.add(String.valueOf(R.drawable.wall_4));
        imageIds.add(String.valueOf(R.drawable.wall_5));
        imageIds.add(String.valueOf(R.drawable.wall_6));
        imageIds.add(String.valueOf(R.drawable.wall_7));
        imageIds.add(String.valueOf(R.drawable.wall_8));
        imageIds.add(String.valueOf(R.drawable.wall_9));

// ۲. تنظیم آداپتور با لیست داخلی
        sliderAdapter = new ImageSliderAdapter(imageIds, new ImageSliderAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String imageId) {
                // مدیریت کلیک روی تصاویر
                Toast.makeText(getContext(), "Clicked on: " + imageId, Toast.LENGTH_SHORT).show();
            }
        });
        // 3. تنظیم و نمایش نقاط
        setupDots(imageIds.size());
        imageSliderViewPager.setAdapter(sliderAdapter);

        // 4. تنظیم انیمیشن خودکار
        setupAutoSlider();

    }
    // --- متدها و شنونده‌های کمکی ---


    private void setupAutoSlider() {

        sliderRunnable = new Runnable() {
            @Override
            public void run() {
                // Does nothing when there is no pager, no adapter or no pages, so an empty adapter
                // never causes a modulo by zero.
                if (imageSliderViewPager == null || sliderAdapter == null || sliderAdapter.getItemCount() == 0) return;

                int currentItem = imageSliderViewPager.getCurrentItem();
                // Wraps around after the last page: with 7 images, page 6 gives (6 + 1) % 7 = 0,
                // so the slider returns to the first image.
                int nextItem = (currentItem + 1) % sliderAdapter.getItemCount();

                imageSliderViewPager.setCurrentItem(nextItem);
            }

        };
        // 2. شنونده تغییر صفحه: برای همگام‌سازی نقاط ناوبری
        imageSliderViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                // Removing before posting leaves only one pending run. A page change, whether from
                // a swipe or from the Runnable itself, restarts the full 3000 ms wait instead of
                // adding another tick.
                sliderHandler.removeCallbacks(sliderRunnable);
                sliderHandler.postDelayed(sliderRunnable, SLIDER_DELAY_MS);
                // Keeps the highlighted dot in step with the page that was just selected.
                updateDots(position);
            }
        });
        // ناوبری با Runnable
        sliderHandler.postDelayed(sliderRunnable, SLIDER_DELAY_MS);
    }

    private void setupDots(int count) {
        dotsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {

            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.circle);
            // تنظیم اندازه نقطه
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);
            params.setMargins(2, 0,2,0);
            dot.setLayoutParams(params);
            dotsLayout.addView(dot);

        }
        // انتخاب اولین نقطه در ابتدا
        if (count > 0) {
            // Highlights dot 0 at the start, before any page change has been reported.
            updateDots(0);
        }
    }

    private void updateDots(int position) {

        // Only the dot whose index equals position gets circle3. For a position outside 0 to
        // childCount - 1, every dot shows circle.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            // 1. دریافت ویو (ImageView) و تبدیل آن
            ImageView dot = (ImageView) dotsLayout.getChildAt(i);
            if (i == position) {
                // تصویر فعال
                dot.setImageResource(R.drawable.circle3);
            } else {
                // تصویر غیرفعال
                dot.setImageResource(R.drawable.circle);
            }
        }
    }
}
