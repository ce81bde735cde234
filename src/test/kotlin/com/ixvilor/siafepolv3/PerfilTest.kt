/*
 * Robolectric tests of the profile screen reached through nav_perfil, each run with the signed-in
 * session that conSesion writes into preferences. The first test reads the six profile fields,
 * then opens the share chooser and the info dialog from the menu. The other two go through
 * cerrarSesion, which picks the logout item and accepts the newest dialog. A saved record of
 * status 2 makes logout fail with a toast and leaves the session and the record in place. With
 * only a status 1 record, the records, their points and the campos are emptied, the session fields
 * reset and LogActivity starts with the old task cleared.
 */
package com.ixvilor.siafepolv3

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixvilor.siafepolv3.Activities.LogActivity
import com.ixvilor.siafepolv3.App.preferences
import com.ixvilor.siafepolv3.DB.Entities.Campo
import com.ixvilor.siafepolv3.DB.Repositories.CampoRepository
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoDetalleRepository
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PerfilTest : AppTestBase() {

    /**
     * Runs before each test, so every expected text below comes from these values: user 7,
     * personal 301, junta 3.
     */
    @Before
    fun conSesion() {
        preferences.sesion = 1
        preferences.user_id = 7
        preferences.username = "campo1"
        preferences.nombre = "Lucía Ramírez"
        preferences.junta = "Junta Local Altos Sur"
        preferences.junta_id = 3
        preferences.personal_id = 301
        preferences.email = "lucia.ramirez@example.org"
    }

    /**
     * The logout confirmation is taken to be the most recent dialog, so it is accepted straight
     * after the menu call.
     */
    private fun cerrarSesion(perfil: androidx.fragment.app.Fragment) {
        menu(perfil, R.id.menu_logout)
        aceptar(ShadowDialog.getLatestDialog())
    }

    @Test
    fun muestraAlUsuarioLoComparteYDiceQueEsLaApp() {
        val perfil = pantalla(R.id.nav_perfil)
        val texto = { id: Int -> perfil.requireView().findViewById<TextView>(id).text.toString() }
        // Ids are shown as plain decimal text: user_id 7 gives "7", personal_id 301 gives "301"
        // and junta_id 3 gives "3".
        assertEquals(listOf("Lucía Ramírez", "Junta Local Altos Sur", "7", "301", "lucia.ramirez@example.org", "3"),
            listOf(R.id.tvProfileUser, R.id.tvJunta, R.id.tv_simid_total, R.id.tv_perid_total, R.id.tv_email_total, R.id.tv_junta_total).map(texto))

        menu(perfil, R.id.menu_comparte)
        val selector = shadowOf(perfil.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, selector.action)
        // The chooser carries the real share intent in EXTRA_INTENT, and only that inner intent
        // holds the text.
        val compartido = selector.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the username line of the shared text is checked.
        assertTrue(compartido.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Username: campo1"))

        menu(perfil, R.id.menu_info)
        val info = ShadowDialog.getLatestDialog()
        assertEquals("Versión 3.0.1", info.findViewById<TextView>(R.id.info_lbl_version).text.toString())
        assertTrue(info.findViewById<TextView>(R.id.info_lbl_app).text.toString().contains("SIAFEPOL, versión 3.0.1."))
    }

    @Test
    fun cerrarSesionSeRechazaConPendientes() {
        // A record of status 2 is what blocks logout in this test.
        guardarPoligono(status = 2)
        cerrarSesion(pantalla(R.id.nav_perfil))
        // The refusal shows only as a toast; the two asserts after it find the session and the
        // record unchanged.
        assertEquals(app.getString(R.string.com_msj_reg_faltantes), ShadowToast.getTextOfLatestToast())
        assertEquals(1L, preferences.sesion)
        assertEquals(1, PoligonoRepository(app).getAllElements().size)
    }

    @Test
    fun cerrarSesionVaciaElMovilYVuelveAlLogin() {
        guardarPoligono(status = 1)
        CampoRepository(app).insertar(Campo(101, "El Mezquite", 14, "Jalisco", 1401, "Tepatitlán", 20.8, -102.7))
        val perfil = pantalla(R.id.nav_perfil)
        cerrarSesion(perfil)
        // Waits for the three tables to empty before checking preferences and the started
        // activity.
        esperar {
            PoligonoRepository(app).getAllElements().isEmpty() && PoligonoDetalleRepository(app).getAllElements().isEmpty() &&
                CampoRepository(app).getAllElementos()!!.isEmpty()
        }
        // Logout resets the fields that conSesion set: sesion and user_id go to 0 and nombre to an
        // empty string.
        assertEquals(0L, preferences.sesion)
        assertEquals("", preferences.nombre)
        assertEquals(0L, preferences.user_id)
        val intent = shadowOf(perfil.requireActivity()).nextStartedActivity
        assertEquals(LogActivity::class.java.name, intent.component!!.className)
        // CLEAR_TASK is tested as one bit of the flags mask, since other flags may be set with it.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // No AlertDialog may still be showing once login has been started.
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it is AlertDialog && it.isShowing })
    }
}
