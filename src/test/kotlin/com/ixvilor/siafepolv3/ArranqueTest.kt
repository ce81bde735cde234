/*
 * Checks the start-up path: launching the app as the home screen would lands on the login screen
 * with its enter button. A dashboard built on its own opens on Inicio and swaps in the fragment
 * for each bottom-navigation item. Each switch needs the main looper idled before the container
 * holds the new fragment. Each fragment must also have a view, which shows it was created and not
 * only added.
 */
package com.ixvilor.siafepolv3

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvilor.siafepolv3.Activities.DashboardActivity
import com.ixvilor.siafepolv3.Activities.LogActivity
import com.ixvilor.siafepolv3.Fragments.InicioFragment
import com.ixvilor.siafepolv3.Fragments.MapaFragment
import com.ixvilor.siafepolv3.Fragments.PerfilFragment
import com.ixvilor.siafepolv3.Fragments.RegistrosFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArranqueTest : AppTestBase() {

    @Test
    fun arrancaEnElLoginYElTableroMuestraSusCuatroPantallas() {
        val login = lanzarApp()
        assertTrue(login is LogActivity)
        assertNotNull(login.findViewById<Button>(R.id.log_btn_entrar))

        val tablero = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val actual = { tablero.supportFragmentManager.findFragmentById(R.id.dash_contenedor) }
        assertTrue(actual() is InicioFragment)
        val navegacion = tablero.findViewById<BottomNavigationView>(R.id.dash_navegacion)
        // mapOf keeps insertion order, so Inicio comes last and the loop also checks that going
        // back to the first screen swaps it in again.
        val pantallas = mapOf<Int, Class<out Fragment>>(
            R.id.nav_registros to RegistrosFragment::class.java,
            R.id.nav_mapa to MapaFragment::class.java,
            R.id.nav_perfil to PerfilFragment::class.java,
            R.id.nav_inicio to InicioFragment::class.java
        )
        for ((item, clase) in pantallas) {
            navegacion.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(clase.isInstance(actual()))
            assertNotNull(actual()!!.view)
        }
    }
}
