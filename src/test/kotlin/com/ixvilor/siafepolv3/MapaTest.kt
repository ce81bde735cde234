/*
 * Tests the Mapa screen. Polygons stored through the base class are drawn on the Google map with a
 * fill color per status, and the camera is framed on them. The options dialog filters them by
 * status, and tapping one opens its summary. mapa() waits for the map fragment to hand over its
 * map and for the expected number of camera moves, so every check runs after drawing and framing
 * are done.
 */
package com.ixvilor.siafepolv3

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixvilor.siafepolv3.DB.Entities.Campo
import com.ixvilor.siafepolv3.DB.Repositories.CampoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MapaTest : AppTestBase() {

    /** The Mapa screen once its map has loaded, and that map. */
    private fun mapa(movimientos: Int = 2): Pair<Fragment, GoogleMap> {
        val pantalla = pantalla(R.id.nav_mapa)
        var mapa: GoogleMap? = null
        (pantalla.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { mapa = it }
        // Two moves are expected when something is framed, the starting position and then the fit;
        // with nothing to frame only the first happens.
        esperar { mapa != null && mapa!!.cameraMoves.size == movimientos }
        return pantalla to mapa!!
    }

    private fun color(id: Int) = app.resources.getColor(id, null)

    @Test
    fun dibujaFiltraYResumeLosPoligonos() {
        // Only field 101 is known locally, so polygons with campoId 101 get its name in the
        // summary, and 555 gets "Desconocido".
        CampoRepository(app).insertar(Campo(101, "El Mezquite", 14, "Jalisco", 1401, "Tepatitlán", 20.8, -102.7))
        val lejos = CUADRO.map { (lat, lon) -> lat + 0.01 to lon + 0.01 }
        val enviado = guardarPoligono(status = 1)
        val sinEnviar = guardarPoligono(status = 2, dias = -1, puntos = lejos.take(3))
        val sinTerminar = guardarPoligono(status = 3, campoId = 555, puntos = CUADRO.map { (lat, lon) -> lat - 0.01 to lon })
        val descartado = guardarPoligono(status = 4, puntos = CUADRO.map { (lat, lon) -> lat to lon - 0.01 })
        // Two points make no area: neither drawn nor framed.
        guardarPoligono(status = 2, puntos = CUADRO.take(2).map { (lat, lon) -> lat + 0.05 to lon })
        guardarPoligono(status = 2, tipoId = 2)
        val (pantalla, mapa) = mapa()

        // Tags hold polygon ids as text; the two-point polygon and the one with tipoId 2 are not
        // drawn.
        assertEquals(listOf(enviado, sinEnviar, sinTerminar, descartado).map { it.toString() }, mapa.polygons.map { it.tag })
        assertEquals(listOf(color(R.color.enviado), color(R.color.sinenviar), color(R.color.proceso), color(R.color.descartado)),
            mapa.polygons.map { it.fillColor })
        mapa.polygons.forEach { assertEquals(it.points.first(), it.points.last()) }
        assertEquals(4, mapa.polygons[1].points.size)
        assertTrue(mapa.polygons.all { it.isClickable })
        // The camera fits every point drawn.
        val caja = mapa.cameraMoves.last().bounds
        // The south and west edges come from sinTerminar and descartado, shifted 0.01° south and
        // west; north and east come from the lejos triangle. The two-point polygon, 0.05° north,
        // would have pushed the north edge to 20.86.
        assertEquals(LatLng(20.81 - 0.01, -102.76 - 0.01), caja.southwest)
        assertEquals(LatLng(20.8109 + 0.01, -102.759 + 0.01), caja.northeast)

        menu(pantalla, R.id.frag_view_options)
        val filtro = ShadowDialog.getLatestDialog() as AlertDialog
        filtro.findViewById<CheckBox>(R.id.cb_enviados).isChecked = false
        filtro.findViewById<CheckBox>(R.id.cb_descartados).isChecked = false
        filtro.findViewById<Button>(R.id.btn_dialog_filtro).performClick()
        assertEquals(listOf(sinEnviar, sinTerminar).map { it.toString() }, mapa.polygons.map { it.tag })

        // 20.8005, -102.7595 lies inside sinTerminar's square, 20.80 to 20.8009 by -102.76 to
        // -102.759; opened from the map, the summary hides all four action buttons.
        assertTrue(mapa.tap(LatLng(20.81 - 0.0095, -102.7595)))
        var resumen = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Desconocido", resumen.findViewById<TextView>(R.id.reg_da_val_campo).text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(R.id.btn_dr_enviar, R.id.btn_dr_edit, R.id.btn_dr_reenviar, R.id.btn_dr_terminar).map { resumen.findViewById<Button>(it).visibility })
        resumen.dismiss()

        // 20.8203, -102.7492 lies inside the triangle of the first three lejos corners, so the tap
        // opens sinEnviar, whose key is "SIA--1" from dias -1.
        assertTrue(mapa.tap(LatLng(20.81 + 0.0103, -102.76 + 0.0108)))
        resumen = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("El Mezquite", resumen.findViewById<TextView>(R.id.reg_da_val_campo).text.toString())
        assertEquals("SIA--1", resumen.findViewById<TextView>(R.id.reg_da_val_poligono_clave_ixvilor).text.toString())
    }

    @Test
    fun registrosSinPuntosDejanElMapaEnSuInicio() {
        guardarPoligono(status = 3, puntos = emptyList())
        val (_, mapa) = mapa(movimientos = 1)
        assertTrue(mapa.polygons.isEmpty())
        // With no points to frame, the single camera move goes to the screen's starting target.
        assertEquals(LatLng(19.4978, -99.1269), mapa.cameraMoves.single().target)
    }
}
