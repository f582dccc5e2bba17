package com.telrotro.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.activity.WallpaperActivity;
import com.telrotro.activity.WallpaperFullScreenActivity;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The wallpaper browser as the hub's tab and the push-opened screen show it: category
 * tabs and paged grids from the content-server replacement, a tap opening the full-screen viewer.
 */
@RunWith(AppTestRunner.class)
public class WallpaperFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper (frames included), letting downloads go on, until done holds (10 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView grid(WallpaperFragment tab, int page) {
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        WallpaperDynamicFragment f = (WallpaperDynamicFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
    }

    private static int count(RecyclerView grid) {
        return grid == null ? -1 : grid.getAdapter().getItemCount();
    }

    private static void tapCell(RecyclerView grid, int position) throws InterruptedException {
        until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        ViewGroup ripple = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.font_ripple_lay);
        ripple.getChildAt(0).performClick();
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void wallpaperTabListsCategoriesAndPagesAndOpensTheViewer() throws Exception {
        ListOnlineThemeActivity hub = Robolectric.buildActivity(ListOnlineThemeActivity.class,
                new Intent(app, ListOnlineThemeActivity.class).putExtra("fromKbd", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.tabbar_wallpaper_iv).performClick();
        FragmentActivity push = Robolectric.buildActivity(WallpaperActivity.class, new Intent(app, WallpaperActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        for (FragmentActivity host : new FragmentActivity[]{hub, push}) {
            shadowOf(Looper.getMainLooper()).idle();
            WallpaperFragment tab = (WallpaperFragment) host.getSupportFragmentManager().findFragmentByTag(WallpaperFragment.class.getSimpleName());
            until(() -> count(grid(tab, 0)) == 3);
            List<String> titles = new ArrayList<>();
            texts(tab.getView().findViewById(R.id.magic_indicator), titles);
            assertEquals(List.of("NATURE", "CITY", "ABSTRACT"), titles);

            // A tap on a wallpaper opens the viewer on that wallpaper of its category.
            tapCell(grid(tab, 0), 1);
            Intent viewer = shadowOf(app).getNextStartedActivity();
            assertEquals(WallpaperFullScreenActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals("Nature", allURL.CATEGORY_TITLE);
            assertEquals(1, allURL.CATEGORY_POSITION);
            assertEquals("Wallpaper/2.jpg", Data.arrayItemCategory.get(1).getBackground_img());

            // Swiping on to another title shows its page; swiping back (the first page's view
            // was dropped meanwhile) shows the first category's wallpapers again.
            ViewPager pager = tab.getView().findViewById(R.id.viewpager);
            for (int page : new int[]{1, 2, 1, 0}) {
                pager.setCurrentItem(page);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                if (page == 2) {
                    until(() -> count(grid(tab, 2)) == 2);
                    tapCell(grid(tab, 2), 0);
                    assertNotNull(shadowOf(app).getNextStartedActivity());
                    assertEquals("Abstract", allURL.CATEGORY_TITLE);
                    assertEquals("Wallpaper/6.jpg", Data.arrayItemCategory.get(0).getBackground_img());
                }
            }
            until(() -> grid(tab, 0) != null && grid(tab, 0).isShown() && grid(tab, 0).getChildCount() == 3);
        }
    }

    /**
     * Paging asks for the wallpapers after those it holds and stops at the server's end page: a
     * category keeps each wallpaper once, and one with none shows no grid.
     */
    @Test
    public void pagingStopsAtTheEndPageWithoutRepeatingWallpapers() throws Exception {
        WallpaperActivity host = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        WallpaperDynamicFragment city = WallpaperDynamicFragment.newInstance("CITY", new ArrayList<>());
        WallpaperDynamicFragment none = WallpaperDynamicFragment.newInstance("SPACE", new ArrayList<>());
        host.getSupportFragmentManager().beginTransaction().replace(R.id.wallpaper_container, city).add(R.id.wallpaper_container, none).commitNow();
        RecyclerView grid = city.getView().findViewById(R.id.recyclerView);
        until(() -> grid.getAdapter().getItemCount() == 2);
        // The whole page is in view, so the grid asks for the next one at once: the end page.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, city.getView().findViewById(R.id.relativeLayout1).getVisibility());
        until(() -> none.getView().findViewById(R.id.recyclerView).getVisibility() == View.GONE);
    }
}
