package com.gardenex.tts.data.manager
