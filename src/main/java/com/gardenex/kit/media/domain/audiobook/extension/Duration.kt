package com.gardenex.kit.media.domain.audiobook.extension
