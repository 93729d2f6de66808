package com.gardenex.kit.common.data.network.mapper
