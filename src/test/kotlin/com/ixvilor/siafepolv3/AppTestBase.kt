package com.ixvilor.siafepolv3

import android.app.Activity
import android.content.Intent
import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import android.view.Window
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvilor.siafepolv3.Activities.DashboardActivity
import com.ixvilor.siafepolv3.App.MyApp
import com.ixvilor.siafepolv3.DB.AppDataBase
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoDetalleViewModel
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoViewModel
import com.ixvilor.siafepolv3.Util.fechaHoraSimple
import com.ixvilor.siafepolv3.Util.fechaSimple
import java.util.Calendar
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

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
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        backend.olvidar()
    }

    companion object {
        /** A square of about 100 m a side. */
        val CUADRO = listOf(20.81 to -102.76, 20.81 to -102.759, 20.8109 to -102.759, 20.8109 to -102.76)

        /** The backend stand-in, started once; the app is pointed at it before it starts. */
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun iniciarBackend() {
            if (!::backend.isInitialized) backend = BackendStub.iniciar()
            System.setProperty("siafepol.base_url", backend.url)
        }
    }

    private fun apuntarLazy(nombre: String, valor: Any) {
        val lazy = Class.forName("com.ixvilor.siafepolv3.App.MyAppKt").getDeclaredField("$nombre\$delegate")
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

    /** The dashboard, switched to one of its screens; returns that screen's fragment. */
    fun pantalla(item: Int): Fragment {
        val tablero = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        tablero.findViewById<BottomNavigationView>(R.id.dash_navegacion).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        return tablero.supportFragmentManager.findFragmentById(R.id.dash_contenedor)!!
    }

    /** Picks an item of the options menu that the screen added to the action bar. */
    fun menu(pantalla: Fragment, item: Int) {
        pantalla.requireActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(item))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the day's record at [posicion] in Registros; returns the summary it opens. */
    fun tocarRegistro(registros: Fragment, posicion: Int): AlertDialog {
        val lista = registros.requireView().findViewById<ListView>(R.id.lvRegistros)
        lista.performItemClick(lista.adapter.getView(posicion, null, lista), posicion, posicion.toLong())
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Presses the positive button of the dialog; its handler runs on the main thread. */
    fun aceptar(dialogo: Dialog) {
        dialogo.findViewById<Button>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Stores a polygon and its points through the app's view models, dated [dias] from today;
     * returns its id.
     */
    fun guardarPoligono(
        status: Int, dias: Int = 0, userId: Long = 7, campoId: Long = 101, tipoId: Long = 1,
        puntos: List<Pair<Double, Double>> = CUADRO
    ): Long {
        val dia = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, dias) }
        val fecha = dia.fechaSimple()
        val hora = dia.fechaHoraSimple()
        val id = PoligonoViewModel(app).guarda(Poligono("P-$userId-$hora", fecha, 20.81, -102.76, 1800.0, 4.0, 1.2f,
            tipoId, campoId, 0, "SIA-$dias", "Junto al bordo", userId, 90f, status, hora, hora, hora))!!
        puntos.forEachIndexed { i, (lat, lon) ->
            PoligonoDetalleViewModel(app).guarda(PoligonoDetalle(id, i + 1L, lat, lon, 4.0, 30f, status, hora, hora, hora))
        }
        return id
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
