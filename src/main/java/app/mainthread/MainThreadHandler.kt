/*
 * Creates a handler for the main looper whose messages are asynchronous, so they are not held back
 * by sync barriers. It uses the public API from Android P onward and a hidden constructor before
 * that. If creation throws, mainHandler is left null instead of failing object initialisation.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null when createHandler throws, for example when the reflective lookup fails on P or later,
     * because only the pre-P branch catches NoSuchMethodException.
     */
    private val mainHandler = runCatching {
        SafeHandler(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    // Builds an asynchronous handler, through reflection where the public API is missing
    fun createHandler(mainLooper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            val handler = createAsyncMethod.invoke(null, mainLooper) as Handler

            return handler
        } else {
            try {
                // Uses the hidden constructor whose last Boolean sets async mode; the true passed
                // below enables it.
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
                val handler = constructor.newInstance(mainLooper, null, true)

                return handler
            } catch (e: NoSuchMethodException) {
                // fallback
                return Handler(mainLooper)
            }
        }
    }
}
