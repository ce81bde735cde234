/*
 * Tests the Inicio screen. It shows today's name and full date from the same Util formatters the
 * test calls, counts today's polygons and all polygons, and its button starts the field form for a
 * new polygon.
 */
package com.ixvilor.siafepolv3

import android.content.Intent
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixvilor.siafepolv3.Activities.FormCampoActivity
import com.ixvilor.siafepolv3.Util.fechaCompleta
import com.ixvilor.siafepolv3.Util.nombreDiaActual
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InicioTest : AppTestBase() {

    @Test
    fun muestraElDiaYLosConteosYAbreElFormulario() {
        // Two polygons dated today with statuses 2 and 3, and one sent three days ago: today's
        // count is "2" and the total is "3", so both counts take records of any of these statuses.
        guardarPoligono(status = 2)
        guardarPoligono(status = 3)
        guardarPoligono(status = 1, dias = -3)
        val inicio = pantalla(R.id.nav_inicio)
        val texto = { id: Int -> inicio.requireView().findViewById<TextView>(id).text.toString() }
        val hoy = Calendar.getInstance()
        assertEquals(hoy.nombreDiaActual(), texto(R.id.tvNameDay))
        assertEquals(hoy.fechaCompleta(), texto(R.id.tvCompleteDay))
        assertEquals("2", texto(R.id.tv_pol_hoy_total))
        assertEquals("3", texto(R.id.tv_pol_total_total))

        inicio.requireView().findViewById<FloatingActionButton>(R.id.fab_new_poligono).performClick()
        val intent = shadowOf(inicio.requireActivity()).nextStartedActivity
        assertEquals(FormCampoActivity::class.java.name, intent.component!!.className)
        assertEquals(1L, intent.getLongExtra("tipo_id", -1))
        assertEquals(0L, intent.getLongExtra("campo_id", -1))
        // The form starts in a new task that clears the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }
}
