/*
 * Drives the Main activity under Robolectric: taps start and stop main.mediaPlayer and item
 * blinking, ads take gated plays, and the rate item opens a store link.
 */
package ru.mitato.dev.dogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    Main main = Robolectric.buildActivity(Main.class).setup().get();

    {
        // Empty media info for every source lets ShadowMediaPlayer prepare the raw sounds rather
        // than throw.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    View tap(int id) {
        View item = main.findViewById(id);
        item.performClick();
        return item;
    }

    // Taps items 1 and 2 in turn; tells if the last tap plays.
    boolean play(int times) {
        for (int i = 0; i < times; i++)
            tap(i % 2 == 0 ? R.id.main_item_1 : R.id.main_item_2);
        // A null animation on main.view is read as the tap being taken by an ad.
        return main.view.getAnimation() != null;
    }

    @Test
    public void startsWithItemsAndBanner() {
        assertTrue(main.findViewById(R.id.main_item_10).isShown() && main.findViewById(R.id.adView).isShown());
    }

    @Test
    public void tapPlaysWhileTheItemBlinksAndAgainStops() {
        View item = tap(R.id.main_item_3);
        var first = main.mediaPlayer;
        assertEquals(R.raw.homeless, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying() && item.getAnimation() != null);
        View wolves = tap(R.id.main_item_10);
        // Tapping another item ends the first player and its blinking.
        assertTrue(shadowOf(first).getState() == ShadowMediaPlayer.State.END && item.getAnimation() == null && main.mediaPlayer.isPlaying());
        // Runs queued tasks so the wolves sound completes and its blinking stops.
        shadowOf(main.getMainLooper()).runToEndOfTasks();
        assertNull(wolves.getAnimation());
        tap(R.id.main_item_3);
        // A second tap on the playing item stops it.
        tap(R.id.main_item_3);
        assertFalse(main.mediaPlayer.isPlaying() || item.getAnimation() != null);
        main.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.mediaPlayer).getState());
    }

    @Test
    public void everyFifthPlayShowsAnAdInstead() {
        // Taps one to four play; the fifth, tenth and fifteenth meet the ad gate, and the
        // fifteenth plays only because both ads were shown by hand.
        assertTrue(play(4));
        assertFalse(play(1));
        assertTrue(main.mInterstitialAd.isLoaded());
        assertTrue(play(4));
        main.mInterstitialAd.show();
        assertFalse(play(1)); // the rewarded video instead
        main.mRewardedVideoAd.show();
        assertTrue(play(5)); // no ad ready
    }

    String rate() {
        // Selects the first options menu item, the rate action.
        main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().getItem(0));
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    @Test
    public void rateOpensTheStorePageOrElseTheWebPage() {
        assertEquals("market://details?id=ru.mitato.dev.dogs", rate());
        String web = "http://play.google.com/store/apps/details?id=ru.mitato.dev.dogs";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        // Now the unresolved market intent fails to start, so Main falls back to the web page.
        shadowOf(main.getApplication()).checkActivities(true);
        assertEquals(web, rate());
    }
}
