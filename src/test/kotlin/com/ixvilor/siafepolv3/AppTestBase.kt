package com.ixvilor.siafepolv3

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.ixvilor.siafepolv3.App.MyApp
import com.ixvilor.siafepolv3.DB.AppDataBase
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of each test: what Android would have done before the app runs, and a fresh
 * app state, since Robolectric keeps the app's singletons from one test to the next.
 */
abstract class AppTestBase {
    val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp

    @Before
    fun prepararHost() {
        // Android starts the manifest's providers; Robolectric 4.18 does not.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        apuntarLazy("preferences", MyApp.prefs!!)
        apuntarLazy("services", MyApp.service!!)
        AppDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun apuntarLazy(nombre: String, valor: Any) {
        val lazy = Class.forName("com.ixvilor.siafepolv3.App.MyAppKtKt").getDeclaredField("$nombre\$delegate")
            .apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, valor)
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    fun lanzarApp(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val clase = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(clase, intent).setup().get()
    }

    /** Starts the activity that this one asked for, as Android would. */
    fun siguiente(desde: Activity): Activity {
        val intent: Intent = shadowOf(desde).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val clase = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(clase, intent).setup().get()
    }

    /** Runs the main thread until the condition holds, as background work comes back to it. */
    fun esperar(condicion: () -> Boolean) {
        val limite = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condicion()) return
            Thread.sleep(20)
        }
        assertTrue("no llegó a tiempo", condicion())
    }
}
