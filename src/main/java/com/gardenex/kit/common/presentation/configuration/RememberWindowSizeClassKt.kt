package com.gardenex.kit.common.presentation.configuration
