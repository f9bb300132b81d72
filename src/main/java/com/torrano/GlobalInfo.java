/*
 * Holds process-wide mutable state as public static fields. These include the base URL and
 * authorization value read by ApiClient, data shared across screens, and paging and recording
 * limits. Nothing synchronizes access to them, and they return to these initial values whenever
 * the process restarts.
 */
package com.torrano;

import android.graphics.Bitmap;

import com.torrano.Models.CarModel;
import com.torrano.Models.LoginViewModel;
import com.torrano.Models.QuestionModel;
import com.torrano.Models.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class GlobalInfo {
    // Global Variables
    public static boolean NationalLogin;
    public static CarModel Cars;
    public static CarModel SelectedCar;
    public static PageType Selected_PageType;
    public static boolean CancelUpdate;
    public static boolean SelectedJob_IsActive;
    public static double CurrentVersion = 1.072;
    public static LoginViewModel LoginInfo;
    public static CarModel.CCarModel Selected_Car;
    public static QuestionModel QuestionsData;
    public static int status;
    public  static UserInfoModel ProfileUserData;
    public static Bitmap ProfileBitmap;
    public static int DefaultPageNumber = 1;
    public static int pageSize = 15;

    public static int MAX_RECORDING_DURATION_SECONDS = 30;

    // API & Codes

    public static String API_Authorization = "Bearer YOUR_API_TOKEN";

    public enum PageType {
        Shekayat,
        Enteghad,
        Nazarsanji, Peygiri
    }

    /**
     * One shared mutable list; every writer changes the same instance.
     */
    public static List<String> SelectedJob_List = new ArrayList<>();

    /**
     * Read once, when ApiClient first builds its service, so later changes have no effect on it.
     * Retrofit rejects a base URL that does not end in "/".
     */
    public static String BaseURL = "https://api.example:3631/";
    public static final String PREFS_NAME = "repRefCsp";
    public static int ConnectTimeout = 30;
}
