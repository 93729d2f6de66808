/*
 * Throwable helpers: addSuppressed skips self-suppression and otherwise delegates to the platform
 * implementation, while stackTraceToString captures printStackTrace output as a string.
 */
@file:JvmName("ExceptionsKt")
@file:JvmMultifileClass

package kotlin

import java.io.PrintWriter
import java.io.StringWriter
import kotlin.internal.HidesMembers
import kotlin.internal.IMPLEMENTATIONS

@HidesMembers
public fun Throwable.addSuppressed(exception: Throwable) {
    // Java's addSuppressed throws IllegalArgumentException when a throwable suppresses itself, so
    // that case becomes a no-op.
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}

public fun Exception.stackTraceToString(): String {
    val result = StringWriter()
    val stream = PrintWriter(result)
    printStackTrace(stream)
    // Flushing pushes buffered writer output into the StringWriter before it is read.
    stream.flush()
    return result.toString()
}
