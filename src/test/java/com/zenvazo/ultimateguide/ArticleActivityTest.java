/*
 * Robolectric tests that reach the article screen the way a user does. MainActivity is built, a
 * grid preview is tapped, and the intent from that tap is used to build ArticleActivity. Helpers
 * read text views and press the share button, returning the text it sends. The tests check the
 * card content, which optional cards are shown, the up button's parent, the share text's format,
 * and that the ad views exist while no interstitial appears without an ad server. The expected
 * values come from the shipped database rows at grid positions 2 and 3.
 */
package com.zenvazo.ultimateguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zenvazo.ultimateguide.utils.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    private static final String STORE_LINK =
            "Read more here: https://play.google.com/store/apps/details?id=com.zenvazo.ultimateguide";

    /**
     * Set by open so a test can inspect the main screen's views after the article screen is built.
     */
    private MainActivity main;

    // taps the preview of the grid's item at this position and opens the screen that the tap starts
    private ArticleActivity open(int position) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // getChildAt indexes laid-out children, so the position must be one the grid has laid out,
        // or this throws NullPointerException.
        grid.getChildAt(position).findViewById(R.id.article_preview).performClick();
        // getNextStartedActivity consumes the recorded intent, so it is read once and reused to
        // build the article screen with the same extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ArticleActivity.class, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the floating action button and returns the EXTRA_TEXT of the send intent it starts,
     * failing if the action is not ACTION_SEND or the type is not text/plain.
     */
    private static String share(ArticleActivity article) {
        article.findViewById(R.id.fab).performClick();
        Intent send = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void tappedPreviewShowsItsArticleInCardsAndUpLeadsToMain() {
        ArticleActivity article = open(2);
        assertEquals("Sharing", text(article, R.id.card_article_title_tv));
        assertEquals("Sharing", article.getSupportActionBar().getTitle());
        assertTrue(((ImageView) article.findViewById(R.id.card_article_preview_img)).getDrawable() != null);
        assertEquals("The share button sends the title, the start of the article and a link to the app.",
                text(article, R.id.tv_part_one));
        assertEquals("Pick any app that can send text.", text(article, R.id.tv_part_two));
        assertEquals(View.VISIBLE, article.findViewById(R.id.card_part_two).getVisibility());
        // This article has no third part, so its card is hidden while part two's card shows; the
        // run-app button is hidden for it too.
        assertEquals(View.GONE, article.findViewById(R.id.card_part_three).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.run_app_btn).getVisibility());

        // clickMenuItem returns true only when the activity handled the home item.
        assertTrue(shadowOf(article).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(),
                article.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void shareSendsTitleExcerptOfALongFirstPartAndStoreLink() {
        // Expected format is the title line, then the excerpt, then the store line. Here the
        // excerpt drops the leading "The share " of part one and appends three dots after its
        // final period. For Rating the excerpt is only the dots.
        assertEquals("Read more about: Sharing\n"
                + "button sends the title, the start of the article and a link to the app....\n" + STORE_LINK,
                share(open(2)));
        assertEquals("Read more about: Rating\n...\n" + STORE_LINK, share(open(3)));
    }

    @Test
    public void everyScreenBuildsWithItsAdViewsAndShowsNoInterstitialWithoutAnAdServer() {
        ArticleActivity article = open(0);
        assertTrue(main.findViewById(R.id.fixedadView) instanceof AdView);
        assertTrue(main.findViewById(R.id.rateNativeView) instanceof NativeExpressAdView);
        assertTrue(article.findViewById(R.id.adView) instanceof AdView);
        assertTrue(article.findViewById(R.id.nativeView) instanceof NativeExpressAdView);

        // On a fresh AdsManager, ShowInterstitial before any load must do nothing. After
        // LoadInterstitial the ad is still not loaded, because no ad server answers under
        // Robolectric, so neither an activity nor a dialog may appear.
        AdsManager ads = new AdsManager(article);
        ads.ShowInterstitial();
        ads.LoadInterstitial();
        ads.ShowInterstitial();
        // Idling runs any posted callbacks first, so a delayed show would still be caught by the
        // asserts below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(article).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
