package org.geometerplus.fbreader.plugin.base;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import cz.vodafone.galerie.R;

import java.util.ArrayList;

import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;

public class ThumbsAdapter extends RecyclerView.Adapter<ThumbsAdapter.ViewHolder> {

    /**
     * Holds the item view and its image view, so binding does not repeat findViewById for every
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        View mView;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            mImageView = v.findViewById(R.id.image);
        }
    }

    private Picasso mPicasso;
    private int mSpace;
    private int mCount;
    private View.OnClickListener mClickListener;


    public ThumbsAdapter(Context context, DocumentHolder holder, int dpTmp, int space, View.OnClickListener listener) {
        mSpace = space;
        // The page count is read once here. If the document's page count changes later, the item
        // count does not follow it.
        mCount = holder.getPageCount();
        mClickListener = listener;
        ThumbsLoader thumbsLoader = new ThumbsLoader(holder, dpTmp);
        Picasso.Builder builder = new Picasso.Builder(context);
        // registers the thumbnail request handler with the builder
        builder.addRequestHandler(thumbsLoader);
        mPicasso = builder.build();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Odd positions get left padding and even positions get right padding, each of mSpace. For
        // example, position 3 gets left padding and position 4 gets right padding.
        if ((position % 2) > 0) {
            holder.mView.setPadding(mSpace, 0, 0, 0);
        } else {
            holder.mView.setPadding(0, 0, mSpace, 0);
        }
        Uri uri = Uri.parse("thumb://magazine/" + position);
        mPicasso.load(uri).into(holder.mImageView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail, parent, false);
        // The listener gets only the clicked view, not a position, so it has to work out which
        // page was chosen from the view itself.
        view.setOnClickListener(mClickListener);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }
}
