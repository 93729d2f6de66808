/*
 * Base fragment for loading screens. onViewCreated finds the progress, error and empty views, and
 * every onResume calls showLoading, which fades the progress in only while hasData reports false.
 */
package cz.obdazo.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cz.vodafone.galerie.R;

public abstract class DataFragment extends BaseFragment
{
    public abstract boolean hasData();
    public View loadingProgress;
    public View emptyView;
    public View loadingError;

    /**
     * Needs onViewCreated to have run first, since the three views are used without null checks.
     * The progress fades from alpha 0 to 0.7 over the platform's long animation time; with data
     * present, nothing changes.
     */
    public void showLoading()
    {
        if(!hasData())
        {
            loadingError.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            int longAnimTime = getResources().getInteger(android.R.integer.config_longAnimTime);
            loadingProgress.setAlpha(0f);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingProgress.animate().setDuration(longAnimTime).alpha(.7f);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        showLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        loadingProgress = view.findViewById(R.id.loading_progress);
        loadingError = view.findViewById(R.id.loading_error);
        emptyView = view.findViewById(R.id.empty);
    }
}
