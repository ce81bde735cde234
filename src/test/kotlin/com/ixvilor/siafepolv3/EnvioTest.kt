/*
 * Tests sending stored polygons to the backend from the Registros screen, either one at a time
 * from a record's summary dialog or all pending ones from the options menu. Each test stores
 * polygons through the base class's view models, opens Registros and triggers a send. It then runs
 * the main looper until the background request's result reaches the screen, a toast or the
 * database. Status 2 marks a record as pending and 1 as sent; the backend is queried by user and
 * polygon id to see what arrived.
 */
package com.ixvilor.siafepolv3

import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoDetalleRepository
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EnvioTest : AppTestBase() {

    private fun status(id: Long) = PoligonoRepository(app).getElemento(id)!!.status

    /**
     * True when every stored point of the polygon has status 1; an empty point list also gives
     * true.
     */
    private fun puntosEnviados(id: Long) = PoligonoDetalleRepository(app).getOrderedElements(id).all { it.status == 1 }

    private fun texto(registros: Fragment, id: Int) = registros.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Opens the summary of the row at posicion and presses one of its buttons, such as
     * btn_dr_enviar or btn_dr_reenviar.
     */
    private fun tocarYPulsar(registros: Fragment, posicion: Int, boton: Int) =
        tocarRegistro(registros, posicion).findViewById<Button>(boton).performClick()

    @Test
    fun enviaUnRegistroYLoMarcaEnviado() {
        val id = guardarPoligono(status = 2)
        val registros = pantalla(R.id.nav_registros)
        // The counter shows pending records, so one status-2 polygon gives "1", and a successful
        // send drops it to "0".
        assertEquals("1", texto(registros, R.id.tvNumUbicacion))
        tocarYPulsar(registros, 0, R.id.btn_dr_enviar)
        esperar { texto(registros, R.id.tvNumUbicacion) == "0" }
        assertEquals(1, status(id))
        assertEquals(true, puntosEnviados(id))
        assertNotNull(backend.registro(7, id))
        // CUADRO has four corners, so the backend must have received all four points.
        assertEquals(4, backend.registro(7, id)!!["puntos"].asJsonArray.size())
        assertEquals("Enviado", registros.requireView().findViewById<ListView>(R.id.lvRegistros).let {
            it.adapter.getView(0, null, it).findViewById<TextView>(R.id.list_pol_status).text.toString()
        })
        assertFalse(ShadowDialog.getShownDialogs().any { it is android.app.ProgressDialog && it.isShowing })
    }

    @Test
    fun reenviaUnRegistroEnviado() {
        val id = guardarPoligono(status = 1)
        val registros = pantalla(R.id.nav_registros)
        tocarYPulsar(registros, 0, R.id.btn_dr_reenviar)
        esperar { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Se insertó correctamente", ShadowToast.getTextOfLatestToast())
        assertNotNull(backend.registro(7, id))
        assertEquals(1, status(id))
    }

    @Test
    fun unUsuarioDesconocidoRecibe401YElRegistroSigue() {
        // User 99 is not known to the backend, so the request is refused with 401 and the record
        // keeps status 2.
        val id = guardarPoligono(status = 2, userId = 99)
        val registros = pantalla(R.id.nav_registros)
        tocarYPulsar(registros, 0, R.id.btn_dr_enviar)
        esperar { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.log_lbl_msj_no_access), ShadowToast.getTextOfLatestToast())
        assertEquals(2, status(id))
        assertNull(backend.registro(99, id))
        assertFalse(ShadowDialog.getShownDialogs().any { it is android.app.ProgressDialog && it.isShowing })
    }

    @Test
    fun enviaTodosLosPendientes() {
        // Two pending records, one dated three days back, and one with status 3. The counter shows
        // "2", so pending spans past days and leaves status 3 out. After the send the statuses are
        // 1, 1, 3, and nothing reaches the backend for the third.
        val ids = listOf(guardarPoligono(status = 2), guardarPoligono(status = 2, dias = -3), guardarPoligono(status = 3))
        val registros = pantalla(R.id.nav_registros)
        assertEquals("2", texto(registros, R.id.tvNumUbicacion))
        menu(registros, R.id.frag_reg_send_faltantes)
        esperar { texto(registros, R.id.tvNumUbicacion) == "0" }
        assertEquals(listOf(1, 1, 3), ids.map { status(it) })
        assertNotNull(backend.registro(7, ids[1]))
        assertNull(backend.registro(7, ids[2]))
        assertEquals("Se insertaron correctamente los registros faltantes", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pendientesDeUnUsuarioDesconocidoReciben401() {
        val id = guardarPoligono(status = 2, userId = 99)
        val registros = pantalla(R.id.nav_registros)
        menu(registros, R.id.frag_reg_send_faltantes)
        esperar { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.log_lbl_msj_no_access), ShadowToast.getTextOfLatestToast())
        assertEquals(2, status(id))
    }

    @Test
    fun sinPendientesNoEnviaNada() {
        guardarPoligono(status = 1)
        val registros = pantalla(R.id.nav_registros)
        menu(registros, R.id.frag_reg_send_faltantes)
        // The toast is checked straight after the menu call with no esperar, so it must already be
        // shown when the menu handler returns.
        assertEquals(app.getString(R.string.com_msj_no_reg_faltantes), ShadowToast.getTextOfLatestToast())
    }
}
