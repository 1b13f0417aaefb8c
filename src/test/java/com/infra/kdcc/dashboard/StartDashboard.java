/*
 * Starts the bank server for the FIRST customer and opens that customer's dashboard under
 * Robolectric with native graphics, so drawing produces real pixels. It waits for the first banner
 * image, then lays the whole window out at 480 by 800 pixels and saves it as a PNG.
 */
package com.infra.kdcc.dashboard;

import static app.BankTestSupport.FIRST;
import static app.BankTestSupport.dashboard;
import static app.BankTestSupport.startBank;
import static app.BankTestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import bank.BankStub;

import com.infrasofttech.hyderabad.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the bank stand-in, then the dashboard for one of its customers, drawn to
 * target/dashboard.png. Not one of the tests: run it with -Dtest=StartDashboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDashboard {

    @Test
    public void start() throws Exception {
        BankStub bank = startBank(FIRST);
        BurdwanDashboardNavigationActivity activity = dashboard();
        ViewPager banners = activity.findViewById(R.id.bannerPager);
        // Both conditions are needed: the pager must hold a first page, and that page's ivBanner
        // must have a drawable. Otherwise the picture could show an empty banner slot.
        waitFor(() -> banners.getChildCount() > 0
                && ((ImageView) banners.getChildAt(0).findViewById(R.id.ivBanner)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        // EXACTLY fixes the size whatever the views request. layout must use the same bounds, and
        // draw comes only after measure and layout.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws. For PNG the quality
        // argument of 100 is ignored because the format is lossless.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Dashboard drawn to target/dashboard.png");
        bank.stop();
    }
}
