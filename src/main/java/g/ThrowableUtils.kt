package g

/**
 * Forwards the receiver and exception, in that order, to g.u.b.a.a.
 */
fun Throwable.addSuppressed(exception: Throwable) = g.u.b.a.a(this, exception)
