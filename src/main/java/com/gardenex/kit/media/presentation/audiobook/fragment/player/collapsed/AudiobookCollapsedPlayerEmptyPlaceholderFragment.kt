package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cz.vodafone.galerie.R

/**
 * A fragment that displays an empty placeholder layout for a collapsed player.
 */
class AudiobookCollapsedPlayerEmptyPlaceholderFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_audiobook_collapsed_player_empty_placeholder, container, false)
}
