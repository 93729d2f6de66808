package com.gardenex.kit.common;

import android.util.LruCache;

/**
 * Shared in-memory cache of objects stored under string keys.
 */
public class MemoryCache
{
    /**
     * Cache with limited number of items. Limited to 100 stored items.
     */
    public static final LruCache<String, Object> cache = new LruCache<>(100);
}
