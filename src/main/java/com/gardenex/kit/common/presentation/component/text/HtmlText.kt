package com.gardenex.kit.common.presentation.component.text
