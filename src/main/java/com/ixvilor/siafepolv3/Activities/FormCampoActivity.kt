/*
 * Records a field polygon from GPS fixes. onResume and onPause start and stop location updates,
 * and onLocationChanged keeps the latest fix. Each capture checks the fix's accuracy and creates
 * the parent Poligono row on the first point. It then stores a PoligonoDetalle, reloads the list
 * and writes the new area and total duration back to the polygon. Finishing needs three points and
 * a clave, then completes the polygon and opens a fresh dashboard task.
 */
package com.ixvilor.siafepolv3.Activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ixvilor.siafepolv3.Adapters.PuntosAdapter
import com.ixvilor.siafepolv3.App.preferences
import com.ixvilor.siafepolv3.App.presicion_permitida
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoDetalleViewModel
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoViewModel
import com.ixvilor.siafepolv3.R
import com.ixvilor.siafepolv3.Util.adWarningOut
import com.ixvilor.siafepolv3.Util.alertDialog
import com.ixvilor.siafepolv3.Util.fechaHoraSimple
import com.ixvilor.siafepolv3.Util.fechaSimple
import com.ixvilor.siafepolv3.Util.format
import com.ixvilor.siafepolv3.Util.goToActivity
import com.ixvilor.siafepolv3.Util.hideKeyboard
import com.ixvilor.siafepolv3.Util.toast
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.sin

/**
 * Captures a polygon point by point from GPS fixes: a new one (no poligono_id), or one already
 * stored. Status 3 while it is captured; finishing it sets status 2, ready to send.
 */
class FormCampoActivity : AppCompatActivity(), LocationListener {
    private lateinit var poligonoVM: PoligonoViewModel
    private lateinit var poligonoDetalleVM: PoligonoDetalleViewModel
    private lateinit var locationManager: LocationManager
    private lateinit var adapter: PuntosAdapter
    /**
     * Shared with the adapter by reference; cargarPuntos refills it in place and then notifies the
     * adapter.
     */
    private val puntos = mutableListOf<PoligonoDetalle>()
    /** The last GPS fix; null until the first arrives. */
    private var ubicacion: Location? = null
    /** When the screen opened or the last point was taken, for each point's duracion. */
    private var ultimoPunto = System.currentTimeMillis()

    /**
     * 0 means no Poligono row exists yet; capturar sets it when the first point is stored.
     */
    private var poligono_id: Long = 0
    private var tipo_id: Long = 0
    private var campo_id: Long = 0
    private var lote_id: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_campo)
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        poligonoVM = ViewModelProvider(this, factory).get(PoligonoViewModel::class.java)
        poligonoDetalleVM = ViewModelProvider(this, factory).get(PoligonoDetalleViewModel::class.java)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        poligono_id = intent.getLongExtra("poligono_id", 0)
        tipo_id = intent.getLongExtra("tipo_id", 0)
        campo_id = intent.getLongExtra("campo_id", 0)
        lote_id = intent.getLongExtra("lote_id", 0)

        adapter = PuntosAdapter(this, R.layout.list_puntos, puntos)
        findViewById<ListView>(R.id.form_lv_puntos).adapter = adapter
        if (poligono_id != 0L) {
            // Fills the form from the stored polygon; if ver finds none, the fields stay empty but
            // its points still load.
            poligonoVM.ver(poligono_id)?.let {
                findViewById<EditText>(R.id.form_et_clave).setText(it.clave_siafepol)
                findViewById<EditText>(R.id.form_et_referencia).setText(it.referencia)
            }
            cargarPuntos()
        }
        findViewById<Button>(R.id.form_btn_capturar).setOnClickListener { capturar() }
        findViewById<Button>(R.id.form_btn_terminar).setOnClickListener { terminar() }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Asks for a GPS fix every 1000 ms with no minimum distance. Without the fine-location
            // permission no fix arrives, so capturar reports no signal.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops updates while the screen is not in front; onResume registers again.
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        ubicacion = location
        findViewById<TextView>(R.id.form_tv_precision).text = getString(R.string.form_precision, location.accuracy.format(1))
    }

    private fun capturar() {
        val fix = ubicacion ?: return toast(R.string.form_msj_sin_senal)
        // Accuracy is the fix's radius in metres, and only values above the limit are rejected.
        // For example, with a limit of 10, 12.3 is refused and 10.0 passes.
        if (fix.accuracy > presicion_permitida) {
            toast(getString(R.string.form_msj_precision, fix.accuracy.format(1), presicion_permitida.format(0)))
            return
        }
        val hora = Calendar.getInstance().fechaHoraSimple()
        // horaSat is the fix's own time and hora is the phone clock; both use the same text
        // format.
        val horaSat = Date(fix.time).fechaHoraSimple()
        if (poligono_id == 0L) {
            poligono_id = poligonoVM.guarda(Poligono("", Calendar.getInstance().fechaSimple(), fix.latitude,
                fix.longitude, fix.altitude, fix.accuracy.toDouble(), 0f, tipo_id, campo_id, lote_id, "", "",
                preferences.user_id, 0f, 3, hora, horaSat, hora)) ?: 0
            // The default clave joins the user id and the new row id with a dash, e.g. user 7 and
            // row 15 give 7-15.
            poligonoVM.updateClave(poligono_id, "${preferences.user_id}-$poligono_id")
        }
        val ahora = System.currentTimeMillis()
        // One more than the highest stored sequence, so it stays unique after gaps. For example,
        // points 1, 2 and 4 give 5, and an empty list gives 1.
        val secuencial = (puntos.maxOfOrNull { it.secuencial_detalle } ?: 0) + 1
        // duracion is the seconds since the previous point, or since the screen opened; e.g. 45000
        // ms gives 45.0.
        poligonoDetalleVM.guarda(PoligonoDetalle(poligono_id, secuencial, fix.latitude, fix.longitude,
            fix.accuracy.toDouble(), (ahora - ultimoPunto) / 1000f, 3, hora, horaSat, hora))
        ultimoPunto = ahora
        // Reloads before the totals are written, so the point just stored counts in the area and
        // the summed duration.
        cargarPuntos()
        poligonoVM.updateHa(poligono_id, hectareas(puntos))
        poligonoVM.updateDuracion(poligono_id, puntos.map { it.duracion }.sum())
    }

    private fun cargarPuntos() {
        puntos.clear()
        puntos.addAll(poligonoDetalleVM.elementosDeElementoPrimarioDesc(poligono_id) ?: listOf())
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.form_tv_superficie).text = getString(R.string.form_superficie, hectareas(puntos).format(4))
    }

    private fun terminar() {
        hideKeyboard()
        val clave = findViewById<EditText>(R.id.form_et_clave).text.toString().trim()
        val referencia = findViewById<EditText>(R.id.form_et_referencia).text.toString().trim()
        // Fewer than three points enclose no area; hectareas gives 0 for them.
        if (puntos.size < 3) {
            alertDialog(R.string.com_title_atencion, R.string.form_msj_puntos).show()
            return
        }
        if (clave.isEmpty()) {
            alertDialog(R.string.com_title_atencion, R.string.form_msj_clave).show()
            return
        }
        // Without a fix since the screen opened, the last point stands for it.
        val ultimo = puntos.last()
        poligonoVM.completar(poligono_id, ubicacion?.latitude ?: ultimo.latitud, ubicacion?.longitude ?: ultimo.longitud,
            ubicacion?.accuracy?.toDouble() ?: ultimo.accuracy, clave, referencia)
        // Clearing the task removes this form and the screens under it, so Back from the dashboard
        // cannot reopen the finished polygon.
        goToActivity<DashboardActivity> { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
        finish()
    }

    override fun onBackPressed() {
        // Back does not finish the screen directly; it asks first, and only the dialog's yes goes
        // to the dashboard. Points already passed to guarda are not removed here.
        adWarningOut(getString(R.string.form_salir_titulo), getString(R.string.form_salir_msj))
    }

    companion object {
        /**
         * In metres; it is squared below to turn radian sums into square metres.
         */
        private const val RADIO_TIERRA = 6371009.0

        /** Area in hectares of the ring the points make, on a sphere of the Earth's mean radius. */
        fun hectareas(puntos: List<PoligonoDetalle>): Float {
            if (puntos.size < 3) return 0f
            var suma = 0.0
            // For each vertex, adds the longitude step between its two neighbours times the sine
            // of its latitude. The list wraps at both ends, and abs gives the same result in
            // either winding order.
            for (i in puntos.indices) {
                val anterior = puntos[(i + puntos.size - 1) % puntos.size]
                val siguiente = puntos[(i + 1) % puntos.size]
                suma += Math.toRadians(siguiente.longitud - anterior.longitud) * sin(Math.toRadians(puntos[i].latitud))
            }
            // Multiplying by R squared over 2 gives square metres, and dividing by 10000 gives
            // hectares. For vertices (0,0), (0,0.001) and (0.001,0) in lat,lon degrees, only the
            // third term is nonzero: -1.745e-5 × 1.745e-5 ≈ -3.046e-10. Times 4.059e13 over 2
            // gives about 6182 m², or 0.618 ha, matching a flat right triangle with 111.2 m legs.
            return (abs(suma) * RADIO_TIERRA * RADIO_TIERRA / 2 / 10_000).toFloat()
        }
    }
}
