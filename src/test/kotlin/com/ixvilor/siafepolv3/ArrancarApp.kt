package com.ixvilor.siafepolv3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the host launches the app as a phone would and saves a picture of
 * the screen it shows in target/pantalla.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArrancarApp : AppTestBase() {

    @Test
    fun arrancar() {
        val activity = lanzarApp()
        shadowOf(Looper.getMainLooper()).idle()
        val vista = activity.window.decorView
        val imagen = Bitmap.createBitmap(vista.width, vista.height, Bitmap.Config.ARGB_8888)
        vista.draw(Canvas(imagen))
        val archivo = File("target/pantalla.png")
        archivo.outputStream().use { imagen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} en pantalla: ${archivo.absolutePath}")
    }
}
