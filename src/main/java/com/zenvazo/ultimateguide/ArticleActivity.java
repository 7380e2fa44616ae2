/*
 * Shows one article: a title, a preview image, up to three text cards and ads. onCreate finds the
 * views through initViews and reads all data from a new CurrentArticle. Each part that is null
 * hides its card; otherwise the text is set and the card is shown. The floating button shares the
 * title and part one through a text/plain send intent, and the run button opens a store page built
 * from Data.appPackageName; both then call ShowInterstitial.
 */
package com.zenvazo.ultimateguide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zenvazo.ultimateguide.constants.Data;
import com.zenvazo.ultimateguide.database.DatabaseHelper;
import com.zenvazo.ultimateguide.model.CurrentArticle;
import com.zenvazo.ultimateguide.utils.AdsManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleActivity extends AppCompatActivity {

    private TextView mTitleTv, mContent_part_one, mContent_part_two, mContent_part_three;
    private CircleImageView mPreviewImg;
    private CardView card_part_one, card_part_two, card_part_three;
    private CurrentArticle articleData;
    private DatabaseHelper mDBHelper;
    private int dataCursorPosition;
    private String partOne = "", partTwo = "", partThree = "";
    private CollapsingToolbarLayout mCollapseBackground;
    private BootstrapButton mRunAppBtn;
    private AdView mAdView;
    private NativeExpressAdView mNativeExpressAdView;
    private AdsManager adsManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.collapseActionView();
        // getColor(int) on Resources is deprecated from API 23 but still returns the plain color
        // value.
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorBlack));
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar above, so these two lines
        // must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initViews must run before any m* view field is read below, or they are all still null.
        initViews();
        adsManager = new AdsManager(this);

        articleData = new CurrentArticle();
        mTitleTv.setText(articleData.getArticleTitle());
        mPreviewImg.setImageResource(getImageDrawableId(articleData.getArticleImageId()));

        partOne = articleData.getArticlePartOne();
        if (partOne == null) hideView(card_part_one);
        else {
            mContent_part_one.setText(partOne);
            showView(card_part_one);
        }
        partTwo = articleData.getArticlePartTwo();
        if (partTwo == null) hideView(card_part_two);
        else {
            mContent_part_two.setText(partTwo);
            showView(card_part_two);
        }
        partThree = articleData.getArticlePartThree();
        if (partThree == null) hideView(card_part_three);
        else {
            mContent_part_three.setText(partThree);
            showView(card_part_three);
        }
        showView(mRunAppBtn);

        // The action bar title is copied from the title TextView, so it follows whatever
        // CurrentArticle returned.
        getSupportActionBar().setTitle(mTitleTv.getText().toString());
        mCollapseBackground.setBackgroundResource(getImageDrawableId(articleData.getArticleImageId()));
        // The layout may omit adView, so the banner is only requested when findViewById found it.
        if (mAdView != null) {
            adsManager.LoadAdsBannerWithInterstitial(mAdView);
        }

        if (mNativeExpressAdView != null) {
            // The native ad is only requested when the first or second text card is showing; a
            // visible third card alone does not load it.
            if (card_part_one.getVisibility() == View.VISIBLE || card_part_two.getVisibility() == View.VISIBLE)
                adsManager.LoadAdsNativeWithInterstitial(mNativeExpressAdView);
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // partOne is the field set in onCreate, so the share text uses the same part one
                // shown on screen, or null if it was hidden.
                articleShare(mTitleTv.getText().toString(), partOne);
                adsManager.ShowInterstitial();
            }
        });
        hideView(mRunAppBtn);
        adsManager.ShowInterstitial();
        mRunAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(ArticleActivity.this);
                adsManager.ShowInterstitial();
            }
        });
    }

    private void initViews() {
        mPreviewImg = findViewById(R.id.card_article_preview_img);
        mTitleTv = findViewById(R.id.card_article_title_tv);
        mContent_part_one = findViewById(R.id.tv_part_one);
        mContent_part_two = findViewById(R.id.tv_part_two);
        mContent_part_three = findViewById(R.id.tv_part_three);
        mRunAppBtn = findViewById(R.id.run_app_btn);

        card_part_one = findViewById(R.id.card_part_one);
        card_part_two = findViewById(R.id.card_part_two);
        card_part_three = findViewById(R.id.card_part_three);
        mCollapseBackground = findViewById(R.id.toolbar_layout);
        mAdView = findViewById(R.id.adView);
        mNativeExpressAdView = findViewById(R.id.nativeView);
    }

    /**
     * Builds a drawable name from the id and looks it up at runtime, e.g. "3" becomes "img_3";
     * getIdentifier returns 0 when no such drawable exists.
     */
    private int getImageDrawableId(String imgID) {
        return getResources().getIdentifier("img_" + imgID, "drawable", getPackageName());
    }

    /**
     * hideView and showView ignore null so optional views missing from a layout can be passed
     * safely.
     */
    private void hideView(View v) {
        if (v != null) v.setVisibility(View.GONE);
    }

    private void showView(View v) {
        if (v != null) v.setVisibility(View.VISIBLE);
    }


    private void articleShare(String articleTitle, String partOne) {
        String content = "";
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Texts shorter than 30 characters share no excerpt, only the title and the store link.
        // Longer ones share everything after the first ten characters, so a 40-character part
        // gives a 30-character excerpt.
        if (partOne != null && partOne.length() >= 30) {
            content = partOne.substring(10);
        }

        // The link uses this app's own package name, while openPackage uses Data.appPackageName.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Read more about: " + articleTitle + "\n" + content + "...\n" +
                "Read more here: https://play.google.com/store/apps/details?id=" + this.getPackageName());
        startActivity(sendIntent);
    }

    public static void openPackage(Context context) {
        String pkgName = Data.appPackageName;
        if (pkgName == null || pkgName.equals("")) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkgName));
        context.startActivity(intent);
    }


}
