/*
 * Shows stored polygons on a Google map, coloured and filtered by status, and opens a read-only
 * summary dialog when one is tapped. onCreateView asks for the map asynchronously and gets three
 * view models. onMapReady stores the map, clamps zoom and registers the load and click callbacks.
 * Once the map has loaded, poligonos() clears the map, fetches polygons of type tipo_pol and hands
 * each to generarPoligono, which draws it if its status is visible and collects its points for the
 * camera fit. The options-menu filter dialog edits the four ver_ flags and redraws on apply;
 * poligonos relies on mMap already being assigned in onMapReady.
 */
package com.ixvilor.siafepolv3.Fragments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle
import com.ixvilor.siafepolv3.DB.ViewModels.CampoViewModel
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoDetalleViewModel
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoViewModel
import com.ixvilor.siafepolv3.R
import com.ixvilor.siafepolv3.Util.format
import com.ixvilor.siafepolv3.Util.progressDialog

class MapaFragment : Fragment(), OnMapReadyCallback {
    private lateinit var mMap: GoogleMap
    lateinit var rootView:View
    private lateinit var poligonoVM: PoligonoViewModel
    private lateinit var poligonoDetalleVM: PoligonoDetalleViewModel
    private lateinit var campoVM: CampoViewModel
    private lateinit var progress: ProgressDialog
    /**
     * Points of the polygons drawn by the latest redraw only; poligonos empties it first and then
     * fits the camera to it.
     */
    var pnts = arrayListOf<LatLng>()
    /**
     * Type id passed to getElementosportipo; the filter dialog sets it back to 1 each time it
     * opens.
     */
    private var tipo_pol:Long = 1L

    /**
     * Visibility flags, one per status bucket: 1, 2, 3, and every other value. A false flag skips
     * drawing that bucket on the next redraw.
     */
    private var ver_enviados = true
    private var ver_no_enviados = true
    private var ver_sin_terminar = true
    private var ver_descartados = true

    private lateinit var alertDialog:AlertDialog
    private lateinit var alertDialogFiltro:AlertDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_mapa, container, false)
        setHasOptionsMenu(true)
        // The cast requires the layout to hold a SupportMapFragment with id map; getMapAsync later
        // calls onMapReady on this fragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // The provider is built on this fragment, so the three view models are scoped to it rather
        // than to the activity.
        poligonoVM = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)).get(PoligonoViewModel::class.java)
        poligonoDetalleVM = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)).get(PoligonoDetalleViewModel::class.java)
        campoVM = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)).get(CampoViewModel::class.java)
        return rootView
    }
    /**
     * Redraws from scratch, so toggling filters never leaves stale polygons or stale points
     * behind.
     */
    private fun poligonos(){
        mMap.clear()//Borrar todos
        pnts.clear()
        // A null result is treated like an empty list, which leaves the map cleared and the camera
        // unmoved.
        val poligonos = poligonoVM.getElementosportipo(tipo_pol) ?: emptyList()
        if(poligonos.isNotEmpty()) {
            poligonos.forEach { pol ->
                val poligonos_detalle =
                    poligonoDetalleVM.elementosDeElementoPrimario(pol.id) ?: emptyList()
                generarPoligono(poligonos_detalle, pol)

            }
            //Centrar todos los puntos
            // pnts holds only the points of the polygons drawn now; with none drawn the camera
            // stays where it is.
            if (pnts.isNotEmpty()) {
                val boundsBuilder = LatLngBounds.builder()
                for (point in pnts)
                    boundsBuilder.include(point)
                val bounds = boundsBuilder.build()
                // Padding 0 lets the outermost polygon edges touch the map view's border.
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,0))
            }
        }
    }

    /**
     * Draws one polygon only when it has more than two points and its status bucket is switched
     * on.
     */
    private fun generarPoligono(puntos_polignos:List<PoligonoDetalle>, pol:Poligono) {
        var polygonOptions = PolygonOptions()
        // Two or fewer stored points cannot form an area, so such polygons are drawn nowhere.
        if (puntos_polignos.size > 2) {
            // Keeps the first point so the ring can be closed; c exists only to detect that first
            // iteration.
            var pnt:LatLng? = null
            var c = 0
            puntos_polignos.forEach { pto ->
                if (c == 0) {
                    pnt = LatLng(pto.latitud, pto.longitud)
                }
                polygonOptions.add(LatLng(pto.latitud, pto.longitud))
                c++
            }
            polygonOptions.strokeColor(Color.BLACK)
            var hex_color:String = ""
            var d = 0
            // Example: status 2 picks the sinenviar colour and draws only if ver_no_enviados is
            // true; status 0 or 7 falls to the last branch and uses descartado.
            if(pol.status==1){
                // The resource colour int becomes "#" plus its hex digits and is parsed back by
                // Color.parseColor for the fill.
                hex_color = "#"+Integer.toHexString(resources.getColor(R.color.enviado))
                d = if(ver_enviados) 1 else 0
            }
            else if(pol.status==2){
                hex_color = "#"+Integer.toHexString(resources.getColor(R.color.sinenviar))
                d = if(ver_no_enviados) 1 else 0
            }
            else if(pol.status==3){
                hex_color = "#"+Integer.toHexString(resources.getColor(R.color.proceso))
                d = if(ver_sin_terminar) 1 else 0
            }
            else{
                hex_color = "#"+Integer.toHexString(resources.getColor(R.color.descartado))
                d = if(ver_descartados) 1 else 0
            }
            polygonOptions.fillColor(Color.parseColor(hex_color))
            // Repeats the first point at the end, so 4 stored points give 5 vertices in the
            // options.
            if(pnt != null) polygonOptions.add(pnt!!)//Solo para cerrar el poligono
            polygonOptions.clickable(true)
            // Hidden polygons also add nothing to pnts, so the camera fits only what is on screen.
            if(d==1) {
                val polygon: Polygon = mMap.addPolygon(polygonOptions)
                // The id is stored as a string tag; the click handler parses it back with toLong.
                polygon.setTag(pol.id.toString())
                puntos_polignos.forEach { pnts.add(LatLng(it.latitud, it.longitud)) }
            }
        }
    }
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Fixed start position used until the polygons load and reposition the camera.
        var ubicacion_actual = LatLng(19.4978, -99.1269)
        // Limit the zoom level
        mMap.setMinZoomPreference(5.0f)
        mMap.setMaxZoomPreference(20.0f)
        mMap.moveCamera(CameraUpdateFactory.newLatLng(ubicacion_actual))

        // Drawing waits until the map has finished loading; the progress dialog wraps a
        // synchronous redraw on the main thread.
        mMap.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                progress = progressDialog(R.string.map_title_desc, R.string.map_title_cargando_form,false)
                poligonos()
                progress.dismiss()
            }
        })
        mMap.setOnPolygonClickListener(object : GoogleMap.OnPolygonClickListener {
            override fun onPolygonClick(polygon: Polygon) {
                // Relies on every drawn polygon carrying the id tag set in generarPoligono.
                val pol_id = polygon.tag.toString().toLong()
                val pol_complejos = poligonoVM.ver(pol_id)
                val mBuilder = AlertDialog.Builder(activity)
                val layoutInflater = this@MapaFragment.layoutInflater
                val view = layoutInflater.inflate(R.layout.dialog_resumen, null)
                mBuilder.setView(view)
                alertDialog = mBuilder.setCancelable(false)
                        .create()

                // The !! throws if ver returns null; a missing field or name falls back to
                // "Desconocido".
                val campo =  campoVM.ver(pol_complejos!!.campo_id)?.nombre?:"Desconocido"//Campo

                // Type 1 hides the lote row, and type 2 shows the lote as "Desconocido". Other
                // types leave both the campo and lote views as the layout defines them.
                if(pol_complejos.tipo_id == 1L) {
                    val campoTV: TextView = view.findViewById(R.id.reg_da_val_campo)
                    campoTV.text = campo
                    val reg_da_lbl_lote: TextView = view.findViewById(R.id.reg_da_lbl_lote)
                    reg_da_lbl_lote.visibility = View.GONE
                    val loteTV: TextView = view.findViewById(R.id.reg_da_val_lote)
                    loteTV.visibility = View.GONE//Lote

                }else if(pol_complejos.tipo_id == 2L) {
                    val campoTV: TextView = view.findViewById(R.id.reg_da_val_campo)
                    campoTV.text = campo
                    val loteTV: TextView = view.findViewById(R.id.reg_da_val_lote)
                    loteTV.text = "Desconocido"//Lote
                }
                val clavePol: TextView = view.findViewById(R.id.reg_da_val_poligono_clave)
                clavePol.text = pol_complejos.clave//Clave

                val cvep_siafepol: TextView = view.findViewById(R.id.reg_da_val_poligono_clave_ixvilor)
                cvep_siafepol.text = pol_complejos.clave_siafepol

                val refPol: TextView = view.findViewById(R.id.reg_da_val_poligono_ref)
                refPol.text = pol_complejos.referencia//Referencia

                val supe: TextView = view.findViewById(R.id.reg_da_val_superficie)
                supe.text = "${pol_complejos.ha_calculada} Ha."//Superficie

                val lat: TextView = view.findViewById(R.id.reg_da_val_lat)
                lat.text = pol_complejos.latitud.format(6)//lat

                val lon: TextView = view.findViewById(R.id.reg_da_val_lon)
                lon.text = pol_complejos.longitud.format(6)//lon

                val alt: TextView = view.findViewById(R.id.reg_da_val_alt)
                alt.text = pol_complejos.altitud.format(4)//Altitud

                // All four action buttons are hidden, so from the map the summary can only be
                // read.
                val btnEnviar = view.findViewById<Button>(R.id.btn_dr_enviar)
                btnEnviar.visibility = View.GONE

                val btnEditar = view.findViewById<Button>(R.id.btn_dr_edit)
                btnEditar.visibility = View.GONE

                val btnReenviar = view.findViewById<Button>(R.id.btn_dr_reenviar)
                btnReenviar.visibility = View.GONE

                val btnTerminar = view.findViewById<Button>(R.id.btn_dr_terminar)
                btnTerminar.visibility = View.GONE

                // The dialog is not cancelable, so this close icon is the only way to dismiss it.
                view.findViewById<ImageView>(R.id.ivCloseDialogResumen).setOnClickListener({
                    alertDialog.dismiss()
                })

                alertDialog.show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_mapa,menu)
    }

    /**
     * Only the filter item is handled here; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.frag_view_options -> {
                val mBuilder = AlertDialog.Builder(activity!!)
                val layoutInflater = this@MapaFragment.layoutInflater
                val view = layoutInflater.inflate(R.layout.dialog_filtro, null)
                mBuilder.setView(view)
                alertDialogFiltro = mBuilder.setCancelable(false)
                        .create()
                // Opening the filter always switches the type back to 1 before any redraw.
                tipo_pol = 1L
                //Seleccionados
                view.findViewById<CheckBox>(R.id.cb_enviados).isChecked = ver_enviados
                view.findViewById<CheckBox>(R.id.cb_no_enviados).isChecked = ver_no_enviados
                view.findViewById<CheckBox>(R.id.cb_sin_terminar).isChecked = ver_sin_terminar
                view.findViewById<CheckBox>(R.id.cb_descartados).isChecked = ver_descartados

                view.findViewById<ImageView>(R.id.ivCloseDialogResumen).setOnClickListener({
                    alertDialogFiltro.dismiss()
                })
                // Each toggle writes its flag at once, even if the dialog is then closed with the
                // X. The map changes only on the next redraw.
                view.findViewById<CheckBox>(R.id.cb_enviados).setOnCheckedChangeListener { buttonView, isChecked ->
                    ver_enviados = isChecked
                }

                view.findViewById<CheckBox>(R.id.cb_no_enviados).setOnCheckedChangeListener { buttonView, isChecked ->
                    ver_no_enviados = isChecked
                }
                view.findViewById<CheckBox>(R.id.cb_sin_terminar).setOnCheckedChangeListener { buttonView, isChecked ->
                    ver_sin_terminar = isChecked
                }
                view.findViewById<CheckBox>(R.id.cb_descartados).setOnCheckedChangeListener { buttonView, isChecked ->
                    ver_descartados = isChecked
                }
                // Applying redraws with the current flags and then closes the filter dialog.
                view.findViewById<Button>(R.id.btn_dialog_filtro).setOnClickListener({
                    progress = progressDialog(R.string.map_title_desc, R.string.map_title_cargando_form,false)
                    poligonos()
                    progress.dismiss()
                    alertDialogFiltro.dismiss()
                })

                alertDialogFiltro.show()
                // Returning true marks the menu event as consumed.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
