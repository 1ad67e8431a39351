package app.mainthread

import android.os.Handler
import android.os.Message

/** A Handler on the wrapped handler's looper that hands every message on to it. */
class SafeHandler(private val delegate: Handler) : Handler(delegate.looper) {
    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean = delegate.sendMessageAtTime(msg, uptimeMillis)
}
