/*
 * Base detail screen for one ContentItem type T. onCreate reads itemId, parentId and provider from
 * the arguments, onCreateView inflates fragment_detail and keeps its views, and onViewCreated asks
 * digiApi.loadItemDetail for the item. The listener stores the result in item and hands it to
 * showItem, which fills the title, subtitle, metadata, description and cover. updateDownloadState
 * maps a MediaItemDownloadState onto the download bar and the action buttons, and subclasses
 * supply getSubtitle and getMetadata. The view fields are set in onCreateView, so the other
 * methods depend on it having run.
 */
package cz.obdazo.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.entities.ContentItem;
import cz.vodafone.galerie.R;

public abstract class DetailFragment <T extends ContentItem> extends BaseFragment
{
    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    /**
     * Lives on the fragment across view recreation, so a complete item already held stops
     * onViewCreated and the load callbacks from showing progress or error.
     */
    public T item;
    public String itemId;
    public String parentId;
    public String provider;
    public View loadingProgress;
    public View loadingError;

    public ProgressBar downloadProgress;

    /**
     * Null here hides the subtitle line in showItem; getMetadata works the same way for the
     * metadata line.
     */
    @Nullable
    public String getSubtitle()
    {
        return null;
    }

    @Nullable
    public String getMetadata()
    {
        return null;
    }

    /**
     * downloadProgress is null before onCreateView or when the layout lacks that view, so every
     * branch checks it. Every state except Downloading also hides the action buttons.
     */
    public final void updateDownloadState(@NonNull MediaItemDownloadState state)
    {
        if(state instanceof MediaItemDownloadState.NotDownloaded)
        {
            hideActionButtons();
            if(downloadProgress != null)
                downloadProgress.setVisibility(View.GONE);
        }
        else if(state instanceof MediaItemDownloadState.Waiting)
        {
            hideActionButtons();
            if(downloadProgress != null)
            {
                downloadProgress.setIndeterminate(true);
                downloadProgress.setVisibility(View.VISIBLE);
            }
        }
        else if(state instanceof MediaItemDownloadState.Downloading)
        {
            if(downloadProgress != null)
            {
                downloadProgress.setIndeterminate(false);
                MediaItemDownloadState.Downloading downloading = (MediaItemDownloadState.Downloading)state;
                // The percent is rounded with Math.round, so 42.5 shows as 43, and the bar
                // animates to the new value.
                downloadProgress.setProgress(Math.round(downloading.getPercent()), true);
                downloadProgress.setVisibility(View.VISIBLE);
            }
        }
        else if(state instanceof MediaItemDownloadState.Downloaded)
        {
            hideActionButtons();
            if(downloadProgress != null)
                downloadProgress.setVisibility(View.GONE);
        }
        else if(state instanceof MediaItemDownloadState.Failed)
        {
            hideActionButtons();
            if(downloadProgress != null)
                downloadProgress.setVisibility(View.GONE);
            // requireContext throws when the fragment is not attached, so a Failed state must
            // arrive while it is.
            Toast.makeText(requireContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void showItem(@NonNull T item)
    {
        // Nothing is drawn without an itemId or while detached. The parameter item shadows the
        // field.
        if(itemId != null && getContext() != null)
        {
            loadingError.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            if(item == null)
                hideActionButtons();
            else
            {
                TextView textView = (TextView)rootView.findViewById(R.id.title);
                textView.setText(item.getTitle());
                textView = (TextView)rootView.findViewById(R.id.subtitle);
                String subtitle = getSubtitle();
                if(subtitle != null)
                {
                    textView.setText(subtitle);
                    textView.setVisibility(View.VISIBLE);
                }
                else
                    textView.setVisibility(View.GONE);
                textView = (TextView)rootView.findViewById(R.id.metadata);
                String metaData = getMetadata();
                if(metaData != null)
                {
                    textView.setText(metaData);
                    textView.setVisibility(View.VISIBLE);
                }
                else
                    textView.setVisibility(View.GONE);

                // An empty description leaves the text already in the view.
                if(!TextUtils.isEmpty(item.getDescription()))
                {
                    textView = (TextView)rootView.findViewById(R.id.description);
                    textView.setText(Html.fromHtml(item.getDescription()));
                }

                if(item.getCoverUrl() != null)
                {
                    ImageView imageView = (ImageView)rootView.findViewById(R.id.image);
                    RequestCreator creator = Picasso.get().load(item.getCoverUrl());

                    // keep the current image as placeholder while loading
                    if (imageView.getDrawable() != null)
                    {
                        Drawable drawable = imageView.getDrawable();
                        if(false) // RequestCreator.placeholder(drawable) below performs this check itself
                            throw new IllegalStateException("Already explicitly declared as no placeholder.");
                        if(false) // likewise checked by RequestCreator.placeholder(drawable)
                            throw new IllegalStateException("Placeholder image already set.");
                        creator.placeholder(drawable);
                    }

                    // With a null callback, the load's success or failure is not reported back.
                    creator.into(imageView, null);
                }
                if(!item.isComplete())
                    loadingProgress.setVisibility(View.VISIBLE);
                else
                    hideActionButtons();
            }
        }
    }

    /**
     * Needs rootView from onCreateView and all four ids present in fragment_detail, since each
     * lookup result is used directly.
     */
    public void hideActionButtons()
    {
        rootView.findViewById(R.id.button_download).setVisibility(View.GONE);
        rootView.findViewById(R.id.read_block).setVisibility(View.GONE);
        rootView.findViewById(R.id.button_preview).setVisibility(View.GONE);
        rootView.findViewById(R.id.button_cancel).setVisibility(View.GONE);
    }

    /**
     * Without arguments itemId stays null, and showItem then never renders anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args == null)
            return;
        itemId = args.getString("itemId");
        parentId = args.getString("parentId", itemId);
        provider = args.getString("provider");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        loadingError = rootView.findViewById(R.id.loading_error);
        downloadProgress = rootView.findViewById(R.id.download_progress);
        return rootView;
    }

    /**
     * Final, so subclasses cannot skip the request, and each new view starts one. Buttons and
     * error are hidden first, and the progress shows unless a complete item is already held.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        hideActionButtons();
        loadingError.setVisibility(View.GONE);
        if(item == null || !item.isComplete())
            loadingProgress.setVisibility(View.VISIBLE);
        digiApi.loadItemDetail(itemId, provider, new DigiApi.OnLibraryItemListener()
        {
            @Override
            public void onLoaded(ContentItem _item, boolean cached)
            {
                if(_item != null)
                {
                    // The result is cast to T unchecked and is stored even if the view is gone; it
                    // is shown only while getView is non-null.
                    item = (T)_item;
                    if(getView() != null)
                        showItem(item);
                }
                else
                {
                    // A null result is treated like onError: progress hides, and the error view
                    // shows only when no complete item is held.
                    loadingProgress.setVisibility(View.GONE);
                    if(item == null || !item.isComplete())
                        loadingError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError()
            {
                loadingProgress.setVisibility(View.GONE);
                if(item == null || !item.isComplete())
                    loadingError.setVisibility(View.VISIBLE);
            }
        });
    }
}
