/*
 * Tests the login screen against the backend. entrar launches the app, fills in user and password
 * and presses enter, and each test then checks the session state the app keeps in preferences. A
 * good login stores the user's data and fields and moves on to the dashboard. A blank field is
 * refused before any request. A wrong password shows the server's message in a dialog, and the
 * screen stays open.
 */
package com.ixvilor.siafepolv3

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixvilor.siafepolv3.Activities.DashboardActivity
import com.ixvilor.siafepolv3.App.preferences
import com.ixvilor.siafepolv3.DB.Repositories.CampoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestBase() {

    private fun entrar(usuario: String, password: String): Activity {
        val login = lanzarApp()
        login.findViewById<EditText>(R.id.log_et_usuario).setText(usuario)
        login.findViewById<EditText>(R.id.log_et_password).setText(password)
        login.findViewById<Button>(R.id.log_btn_entrar).performClick()
        return login
    }

    @Test
    fun iniciaSesionGuardaElUsuarioYSusCamposYAbreElTablero() {
        val login = entrar("campo1", "siembra2020")
        // The login request runs in the background, so the test waits until the activity finishes
        // itself.
        esperar { login.isFinishing }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(1L, preferences.sesion)
        assertEquals(7L, preferences.user_id)
        assertEquals("Lucía Ramírez", preferences.nombre)
        assertEquals("Junta Local Altos Sur", preferences.junta)
        assertEquals(55L, preferences.junta_sicafi_id)
        // The user's fields from the backend are stored in the local Campo table; sorting makes
        // the check independent of insert order.
        assertEquals(listOf("El Mezquite", "Los Sauces"), CampoRepository(app).getAllElementos()!!.map { it.nombre }.sorted())

        // With the session stored, the launcher goes straight on to the dashboard.
        val otraVez = lanzarApp()
        assertTrue(otraVez.isFinishing)
        assertEquals(DashboardActivity::class.java.name, shadowOf(otraVez).nextStartedActivity.component!!.className)
    }

    @Test
    fun unCampoVacioSeRechazaSinPeticion() {
        val login = entrar("campo1", "")
        esperar { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.log_msj_campos_vacios), ShadowToast.getTextOfLatestToast())
        // No dialog of any kind was shown, so no progress dialog was opened for a request.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(0L, preferences.sesion)
        assertTrue(!login.isFinishing)
    }

    @Test
    fun unaContrasenaIncorrectaMuestraElMensajeDelServidorYSeQueda() {
        val login = entrar("campo1", "otra")
        // The dialog can appear only after the request returns, so the test waits for an
        // AlertDialog that is showing.
        esperar { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialogo = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Usuario o contraseña incorrectos.", dialogo.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(0L, preferences.sesion)
        assertTrue(!login.isFinishing)
    }
}
