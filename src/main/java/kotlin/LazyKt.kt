/*
 * Builds Lazy values by picking an implementation from the thread-safety mode, and the
 * single-argument overload always uses the synchronized one.
 */
@file:JvmName("LazyKt")
@file:JvmMultifileClass

package kotlin

public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    // The when covers every enum constant, so it needs no else branch.
    return when(mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)

        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)

        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)

    }
}

public fun <T> lazy(initializer: () -> T): Lazy<T> {
    return SynchronizedLazyImpl(initializer)
}
