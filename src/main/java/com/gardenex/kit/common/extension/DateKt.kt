package com.gardenex.kit.common.extension
