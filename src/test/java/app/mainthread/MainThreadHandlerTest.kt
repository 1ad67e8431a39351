package app.mainthread

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadHandlerTest {
    @Test
    fun createHandlerGivesAnAsynchronousHandlerOnTheMainLooper() {
        val handler = MainThreadHandler.createHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        val ran = mutableListOf<String>()
        SafeHandler(handler).post { ran.add("posted") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("posted"), ran)
        assertTrue(handler.obtainMessage().also { handler.sendMessage(it) }.isAsynchronous)
    }
}
