package com.gardenex.kit.media.presentation.shared.extension
