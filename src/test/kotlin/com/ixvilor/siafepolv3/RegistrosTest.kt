/*
 * Robolectric tests of the records list reached through nav_registros. They cover the per-day
 * listing, the actions each status offers in a row's summary, opening the form to edit, and
 * clearing old history. The helpers texto, filas and acciones read a label, the adapter's row
 * count and the visible buttons of one row's summary. Records are seeded with guardarPoligono,
 * whose dias moves a record's date back by that many days, as the date checks below rely on.
 */
package com.ixvilor.siafepolv3

import android.app.DatePickerDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixvilor.siafepolv3.Activities.FormCampoActivity
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoDetalleRepository
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoRepository
import com.ixvilor.siafepolv3.Util.fechaCompleta
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegistrosTest : AppTestBase() {

    /**
     * Reads any TextView on the list screen as a String, for exact comparison.
     */
    private fun texto(registros: Fragment, id: Int) = registros.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Counts the adapter's rows, not the child views on screen.
     */
    private fun filas(registros: Fragment) = registros.requireView().findViewById<ListView>(R.id.lvRegistros).adapter.count

    /** Which of Enviar, Editar, Reenviar and Terminar the summary of that row offers. */
    private fun acciones(registros: Fragment, posicion: Int): List<Int> {
        // tocarRegistro gives the row's summary dialog; it is dismissed after reading so the next
        // call finds its own dialog.
        val resumen = tocarRegistro(registros, posicion)
        // Ids stay in this fixed order after filtering, so the expected lists compare in order.
        return listOf(R.id.btn_dr_enviar, R.id.btn_dr_edit, R.id.btn_dr_reenviar, R.id.btn_dr_terminar)
            .filter { resumen.findViewById<Button>(it).visibility == View.VISIBLE }
            .also { resumen.dismiss() }
    }

    @Test
    fun listaPorFechaConLasAccionesQuePermiteCadaStatus() {
        guardarPoligono(status = 1)
        guardarPoligono(status = 2)
        guardarPoligono(status = 3)
        guardarPoligono(status = 2, dias = -2)
        val registros = pantalla(R.id.nav_registros)
        // Only today's three records are counted; the one dated two days back is left out of the
        // list.
        assertEquals("Hay un total de 3 registros capturados.", texto(registros, R.id.LabelInfoTotalRef))
        assertEquals("2", texto(registros, R.id.tvNumUbicacion))
        // Newest first: status 3, 2, 1.
        assertEquals(listOf(R.id.btn_dr_terminar), acciones(registros, 0))
        // A pending row (status 2) offers Enviar and Editar, and a status 1 row offers only
        // Reenviar.
        assertEquals(listOf(R.id.btn_dr_enviar, R.id.btn_dr_edit), acciones(registros, 1))
        assertEquals(listOf(R.id.btn_dr_reenviar), acciones(registros, 2))

        registros.requireView().findViewById<View>(R.id.getf_ini).performClick()
        val selector = ShadowDialog.getLatestDialog() as DatePickerDialog
        val antier = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) }
        // Calendar.MONTH counts from 0, as DatePickerDialog.updateDate expects, so the month
        // passes through unchanged.
        selector.updateDate(antier.get(Calendar.YEAR), antier.get(Calendar.MONTH), antier.get(Calendar.DAY_OF_MONTH))
        aceptar(selector)
        assertEquals(antier.fechaCompleta(), registros.requireView().findViewById<EditText>(R.id.f_ini).text.toString())
        // Picking two days ago as the date leaves only the record saved with dias = -2.
        assertEquals("Hay un total de 1 registros capturados.", texto(registros, R.id.LabelInfoTotalRef))
        assertEquals(1, filas(registros))
    }

    @Test
    fun editarAbreElFormularioConLosDatosDelRegistro() {
        // The campo id given here must come back in the edit intent.
        val id = guardarPoligono(status = 2, campoId = 102)
        val registros = pantalla(R.id.nav_registros)
        tocarRegistro(registros, 0).findViewById<Button>(R.id.btn_dr_edit).performClick()
        val intent = shadowOf(registros.requireActivity()).nextStartedActivity
        assertEquals(FormCampoActivity::class.java.name, intent.component!!.className)
        assertEquals(id, intent.getLongExtra("poligono_id", 0))
        assertEquals(102L, intent.getLongExtra("campo_id", 0))
        // tipo_id comes out as 1 although no type is given to guardarPoligono.
        assertEquals(1L, intent.getLongExtra("tipo_id", 0))
    }

    @Test
    fun limpiarHistorialSeRechazaConPendientes() {
        // The pending record is eight days old, past the week, yet it still blocks clearing.
        guardarPoligono(status = 2, dias = -8)
        val registros = pantalla(R.id.nav_registros)
        menu(registros, R.id.frag_reg_reiniciar)
        val aviso = ShadowDialog.getLatestDialog() as AlertDialog
        // The warning text is read from the AlertDialog's standard message view.
        assertEquals("Cuenta con registros pendientes por enviar.", aviso.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Accepting the warning deletes nothing.
        aceptar(aviso)
        assertEquals(1, PoligonoRepository(app).getAllElements().size)
    }

    @Test
    fun limpiarHistorialBorraLoAnteriorALaSemanaConSusPuntos() {
        val hoy = guardarPoligono(status = 1)
        val seisDias = guardarPoligono(status = 1, dias = -6)
        // These three dates fall on both sides of the one-week limit: 0 and 6 days are kept, 8
        // days is removed.
        val ochoDias = guardarPoligono(status = 1, dias = -8)
        val registros = pantalla(R.id.nav_registros)
        menu(registros, R.id.frag_reg_reiniciar)
        aceptar(ShadowDialog.getLatestDialog())
        // The wait ends when two records and 8 points remain, the points of the two kept records.
        esperar { PoligonoRepository(app).getAllElements().size == 2 && PoligonoDetalleRepository(app).getAllElements().size == 8 }
        // Sorted, so the check does not depend on the order the repository returns.
        assertEquals(listOf(hoy, seisDias), PoligonoRepository(app).getAllElements().map { it.id }.sorted())
        assertNull(PoligonoRepository(app).getElemento(ochoDias))
        // The removed record's points go with it.
        assertEquals(emptyList<Long>(), PoligonoDetalleRepository(app).getOrderedElements(ochoDias).map { it.id })
        // The list still shows only today's record; the six-day-old one is kept but not listed.
        assertEquals(1, filas(registros))
    }
}
