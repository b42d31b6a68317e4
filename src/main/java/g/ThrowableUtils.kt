package g

/**
 * Adds the exception to the receiver's suppressed exceptions.
 */
fun Throwable.addSuppressed(exception: Throwable) = (this as java.lang.Throwable).addSuppressed(exception)
