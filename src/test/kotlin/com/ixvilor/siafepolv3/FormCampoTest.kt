/*
 * Tests capturing a polygon in the field form from GPS fixes. Each test simulates fixes through
 * Robolectric's location manager shadow, presses the capture button and reads the polygon and its
 * points back from the repositories. The first accepted fix creates the polygon row, and its area
 * is computed in the background, so tests wait for ha_calculada. Pressing finish with at least
 * three points moves the polygon from status 3 to status 2 and returns to the dashboard. The form
 * is reached either from Inicio's new-polygon button or from an unfinished record in Registros.
 */
package com.ixvilor.siafepolv3

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixvilor.siafepolv3.Activities.DashboardActivity
import com.ixvilor.siafepolv3.Activities.FormCampoActivity
import com.ixvilor.siafepolv3.App.preferences
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoDetalleRepository
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FormCampoTest : AppTestBase() {

    /**
     * Grants fine location before each test so fixes can reach the form, and sets user 7, which
     * the form puts into each new polygon's key, e.g. "7-1" for polygon 1.
     */
    @Before
    fun conGps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        preferences.user_id = 7
    }

    private fun poligonos() = PoligonoRepository(app).getAllElements()

    /** A fix from the GPS, then a press on the capture button. */
    private fun capturar(form: Activity, lat: Double, lon: Double, precision: Float = 5f) {
        // Fixes come a few seconds apart, as a person walks the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The fix carries both wall-clock and elapsed-realtime times; its accuracy is what the
        // form checks against its 20 m limit.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = precision
            altitude = 1500.0
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<Button>(R.id.form_btn_capturar).performClick()
    }

    private fun terminar(form: Activity, clave: String) {
        form.findViewById<EditText>(R.id.form_et_clave).setText(clave)
        form.findViewById<Button>(R.id.form_btn_terminar).performClick()
    }

    /**
     * Opens Inicio, presses the new-polygon button and starts the activity it asked for, which is
     * the form.
     */
    private fun nuevoDesdeInicio(): Activity {
        val inicio = pantalla(R.id.nav_inicio)
        inicio.requireView().findViewById<FloatingActionButton>(R.id.fab_new_poligono).performClick()
        return siguiente(inicio.requireActivity())
    }

    @Test
    fun capturaUnPoligonoNuevoYLoTermina() {
        val form = nuevoDesdeInicio()
        assertTrue(form is FormCampoActivity)
        CUADRO.take(3).forEach { (lat, lon) -> capturar(form, lat, lon) }
        assertEquals(3, form.findViewById<ListView>(R.id.form_lv_puntos).adapter.count)
        // single() also proves that three captures made one polygon, not three.
        val id = poligonos().single().id
        esperar { PoligonoRepository(app).getElemento(id)!!.ha_calculada > 0f }
        // The form's own key is the user id and the polygon id joined by a dash.
        assertEquals("7-$id", PoligonoRepository(app).getElemento(id)!!.clave)
        assertEquals(listOf(1L, 2L, 3L), PoligonoDetalleRepository(app).getOrderedElementsDesc(id).map { it.secuencial_detalle })

        terminar(form, "SIA-900")
        val pol = PoligonoRepository(app).getElemento(id)!!
        assertEquals(2, pol.status)
        assertEquals("SIA-900", pol.clave_siafepol)
        assertEquals(1L, pol.tipo_id)
        assertEquals(DashboardActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)

        val lista = pantalla(R.id.nav_registros).requireView().findViewById<ListView>(R.id.lvRegistros)
        assertEquals(1, lista.adapter.count)
        assertEquals("Sin enviar", lista.adapter.getView(0, null, lista).findViewById<TextView>(R.id.list_pol_status).text.toString())
    }

    @Test
    fun unaPrecisionPeorQue20mSeRechazaSinGuardar() {
        val form = nuevoDesdeInicio()
        // 35 m is rejected with the message built from "35.0" and the 20 m limit, and nothing is
        // stored; exactly 20 m is accepted, so the limit is inclusive.
        capturar(form, 20.81, -102.76, precision = 35f)
        assertEquals(app.getString(R.string.form_msj_precision, "35.0", "20"), ShadowToast.getTextOfLatestToast())
        assertTrue(poligonos().isEmpty())
        capturar(form, 20.81, -102.76, precision = 20f)
        assertEquals(1, poligonos().size)
    }

    @Test
    fun terminaDesdeRegistrosUnoSinTerminarQueNoAceptaDosPuntos() {
        // An unfinished polygon with only two points; with dias 0 its clave_siafepol is "SIA-0",
        // which the form shows prefilled.
        val id = guardarPoligono(status = 3, puntos = CUADRO.take(2))
        val registros = pantalla(R.id.nav_registros)
        tocarRegistro(registros, 0).findViewById<Button>(R.id.btn_dr_terminar).performClick()
        val form = siguiente(registros.requireActivity())
        assertEquals(id, form.intent.getLongExtra("poligono_id", 0))
        assertEquals(2, form.findViewById<ListView>(R.id.form_lv_puntos).adapter.count)
        assertEquals("SIA-0", form.findViewById<EditText>(R.id.form_et_clave).text.toString())

        // With two points, finishing shows the form_msj_puntos warning and keeps status 3; one
        // more capture makes three points, and finishing then sets status 2.
        terminar(form, "SIA-0")
        val aviso = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.form_msj_puntos), aviso.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(3, PoligonoRepository(app).getElemento(id)!!.status)

        capturar(form, CUADRO[2].first, CUADRO[2].second)
        terminar(form, "SIA-0")
        assertEquals(2, PoligonoRepository(app).getElemento(id)!!.status)
        assertEquals(3, PoligonoDetalleRepository(app).getOrderedElements(id).size)
    }

    @Test
    fun elAreaDeUnCuadradoConocido() {
        // 0.001° by 0.001° on the equator: 111.2 m a side, 1.2364 ha.
        val form = nuevoDesdeInicio()
        // The fixes are the four corners in order, so the ring is the square's outline; the area
        // must land within 0.001 ha, about 10 m², of 1.2364.
        listOf(0.0 to 0.0, 0.0 to 0.001, 0.001 to 0.001, 0.001 to 0.0).forEach { (lat, lon) -> capturar(form, lat, lon) }
        val id = poligonos().single().id
        esperar { Math.abs(PoligonoRepository(app).getElemento(id)!!.ha_calculada - 1.2364f) < 0.001f }
    }

    @Test
    fun atrasPreguntaYDejaElPoligonoSinTerminar() {
        val form = nuevoDesdeInicio()
        capturar(form, 20.81, -102.76)
        // Going back asks for confirmation; accepting it returns to the dashboard and leaves the
        // polygon with status 3.
        form.onBackPressed()
        val aviso = ShadowDialog.getLatestDialog() as AlertDialog
        aceptar(aviso)
        assertEquals(DashboardActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertEquals(3, poligonos().single().status)
    }
}
