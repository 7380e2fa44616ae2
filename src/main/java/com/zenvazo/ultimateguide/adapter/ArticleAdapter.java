package com.zenvazo.ultimateguide.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvazo.ultimateguide.ArticleActivity;
import com.zenvazo.ultimateguide.R;
import com.zenvazo.ultimateguide.model.Article;
import com.zenvazo.ultimateguide.model.CurrentArticle;
import com.zenvazo.ultimateguide.utils.AdsManager;

import java.util.List;

/**
 * Binds each Article to a title and preview row. The list is kept by reference, so changes to the
 * caller's list must be followed by the adapter's notify calls.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    private List<Article> mArticle;

    private Context mContext;

    private List<CurrentArticle> currentArticle;

    private AdsManager adsManager;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ArticleAdapter(Context context, List<Article> mArticleList) {
        mContext = context;
        mArticle = mArticleList;

        //load interstitial ad
        adsManager = new AdsManager(mContext);
        // One interstitial is loaded per adapter instance, and every preview click shows it
        // through this same manager.
        adsManager.LoadInterstitial();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_categories_list_item, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mArticleTitle.setText(mArticle.get(position).getTitle());

        // Builds the drawable name from the image id: img_id "3" looks up "img_3". getIdentifier
        // returns 0 when no such drawable exists.
        int resId = mContext.getResources().getIdentifier("img_" + mArticle.get(position).getImg_id(), "drawable", mContext.getPackageName());
        holder.mArticlePreview.setImageResource(resId);

        holder.mArticlePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentData = new Intent(mContext, ArticleActivity.class);
                // The article reaches ArticleActivity through CurrentArticle's static fields, not
                // intent extras, so they must be set before startActivity; each click overwrites
                // the previous values.
                CurrentArticle.articleTitle = mArticle.get(position).getTitle();
                CurrentArticle.articleImageId = mArticle.get(position).getImg_id();
                CurrentArticle.articlePartOne = mArticle.get(position).getPart_one();
                CurrentArticle.articlePartTwo = mArticle.get(position).getPart_two();
                CurrentArticle.articlePartThree = mArticle.get(position).getPart_three();
                mContext.startActivity(intentData);
                // show interstitial
                adsManager.ShowInterstitial();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Uses the database id, so RecyclerView ids follow the article rather than its position.
        return mArticle.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return mArticle.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mArticleTitle;

        public ImageView mArticlePreview;

        public ViewHolder(View v) {
            super(v);
            mArticleTitle = v.findViewById(R.id.article_title);
            mArticlePreview = v.findViewById(R.id.article_preview);
        }
    }
}
