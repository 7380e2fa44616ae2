/*
 * Home screen with three panels (home, info, rating) switched by a bottom navigation bar, plus
 * banner and native ads. On first launch it copies a bundled SQLite file from assets into the
 * app's database path. It then loads the articles through DatabaseHelper into a two-column grid
 * RecyclerView. Every navigation switch and any rating change triggers an ad or rating action.
 */
package com.zenvazo.ultimateguide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.zenvazo.ultimateguide.adapter.ArticleAdapter;
import com.zenvazo.ultimateguide.database.DatabaseHelper;
import com.zenvazo.ultimateguide.model.Article;
import com.zenvazo.ultimateguide.utils.AdsManager;
import com.zenvazo.ultimateguide.utils.Functions;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private DatabaseHelper mDBHelper;
    private List<Article> mArticleList;
    private ArticleAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RelativeLayout rl_home, rl_info, rl_rate;
    private NativeExpressAdView nativeRate;
    private AdView adView;
    private AdsManager adsManager;
    private RatingBar rating;


    /**
     * Each item shows one panel and hides the other two; the rating panel also hides the banner.
     * An unknown item id returns false, so the bar does not mark it selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showView(rl_home);
                    hideView(rl_rate);
                    hideView(rl_info);
                    showView(adView);
                    adsManager.ShowInterstitial();
                    return true;
                case R.id.navigation_info:
                    showView(rl_info);
                    hideView(rl_rate);
                    hideView(rl_home);
                    showView(adView);
                    adsManager.ShowInterstitial();
                    return true;
                case R.id.navigation_rating:
                    showView(rl_rate);
                    hideView(rl_home);
                    hideView(rl_info);
                    hideView(adView);
                    adsManager.ShowInterstitial();
                    return true;
            }
            return false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        //AdMob ADServer Initialisation
        adsManager = new AdsManager(this);
        adView = findViewById(R.id.fixedadView);
        adsManager.LoadAdsBannerWithInterstitial(adView);
        nativeRate = findViewById(R.id.rateNativeView);
        adsManager.LoadAdsNativeWithInterstitial(nativeRate);

        mRecyclerView = findViewById(R.id.recycler_view);
        mDBHelper = new DatabaseHelper(this);

        rl_home = findViewById(R.id.homeContent);
        rl_rate = findViewById(R.id.ratingContent);
        rl_info = findViewById(R.id.infoContent);
        // Start on the home panel, matching the state the home navigation item produces.
        showView(rl_home);
        hideView(rl_rate);
        hideView(rl_info);

        rating = findViewById(R.id.ratingBar);
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any change, including one not from the user, calls Functions.Rate; the rating
                // value itself is ignored.
                Functions.Rate(MainActivity.this);
            }
        });

        File database = getApplicationContext().getDatabasePath(DatabaseHelper.DBNAME);
        // The copy runs only when no database file exists yet, so later launches keep the existing
        // file.
        if (!database.exists()) {
            // getReadableDatabase creates the database file and its directory first, so the
            // FileOutputStream in copyDatabase has a path to write over.
            mDBHelper.getReadableDatabase();
            //Copy db
            if (copyDatabase(this)) {
                Log.w("=====> MainActivity ", "Copied DB Success");
            } else {
                Log.w("=====> MainActivity ", "DB Failed to copy");
            }
        }

        // Two columns per row.
        mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list is read after the possible copy, so on first launch it comes from the bundled
        // data.
        mArticleList = mDBHelper.getListArticles();

        //Initialize RecyclerView Adapter
        adapter = new ArticleAdapter(this, mArticleList);
        adapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // Overrides the default back action, which would finish the activity, and calls
        // Functions.About instead.
        Functions.About(this);
    }

    /**
     * Copies the asset file of the same name byte for byte over the database path. It returns true
     * on success and false if any exception is thrown, after printing the stack trace.
     */
    public static boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open(DatabaseHelper.DBNAME);
            String outFileName = context.getDatabasePath(DatabaseHelper.DBNAME).getPath();

            OutputStream outputStream = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length =0;

            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // count actually read, up to 1024 bytes.
            while ((length = inputStream.read(buff)) > 0)
            {
                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();

            Log.w("MainActivity","DB copied");
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void hideView(View v) {
        if (v != null) v.setVisibility(View.GONE);
    }

    private void showView(View v) {
        if (v != null) v.setVisibility(View.VISIBLE);
    }

}
