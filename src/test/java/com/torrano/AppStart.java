/*
 * The program's start (README: mvn -B -ntp test -Dtest=AppStart): the stand-in CRM server on
 * loopback, MainActivity under Robolectric pointed at it, and a screenshot of the first screen in
 * target/screenshots/start.png. Then it signs in as the data file's first customer would begin
 * to: the form filled and Go tapped, so the login request reaches the stand-in, which logs the
 * SMS it sends; the verify dialog goes to target/screenshots/verify.png.
 */
package com.torrano;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws IOException {
        System.out.println("[start] stand-in CRM server at " + server.BaseUrl());
        screenshot("start.png");
        int sent = server.SentSms().size();
        type(R.id.national_code, NATIONAL_CODE);
        type(R.id.phone_number, PHONE);
        tap(R.id.btn_go);
        waitFor("the SMS", () -> server.SentSms().size() > sent);
        screenshot("verify.png");
    }

    private void screenshot(String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file.getAbsolutePath());
    }
}
