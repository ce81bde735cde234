/*
 * Shows the polygon records saved on the device for one chosen day, along with a count of
 * completed records not yet sent. It lets the user send, resend, edit or finish a record, and
 * purge old history. onCreateView builds the view models, loads both lists, and wires a date
 * picker and a row click that opens a summary dialog whose buttons depend on the record's status.
 * Network sends go through services with Retrofit callbacks; on a 200 reply with a true status,
 * they pass the returned ids to enviado on both view models and reload both lists. rootView, the
 * view models and regs_faltantes must be set in onCreateView before any refresh, menu action or
 * callback reads them.
 */
package com.ixvilor.siafepolv3.Fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixvilor.siafepolv3.Activities.FormCampoActivity
import com.ixvilor.siafepolv3.Adapters.PoligonosAdapter
import com.ixvilor.siafepolv3.App.services
import com.ixvilor.siafepolv3.DB.Entities.ActividadCompleta
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import com.ixvilor.siafepolv3.DB.ViewModels.CampoViewModel
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoDetalleViewModel
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoViewModel
import com.ixvilor.siafepolv3.Models.Notificacion
import com.ixvilor.siafepolv3.Models.NotificacionFaltantes
import com.ixvilor.siafepolv3.R
import com.ixvilor.siafepolv3.Util.alertDialog
import com.ixvilor.siafepolv3.Util.fechaCompleta
import com.ixvilor.siafepolv3.Util.fechaSimple
import com.ixvilor.siafepolv3.Util.format
import com.ixvilor.siafepolv3.Util.isOnlineNet
import com.ixvilor.siafepolv3.Util.loadByDrawableIcon
import com.ixvilor.siafepolv3.Util.progressDialog
import com.ixvilor.siafepolv3.Util.sumarRestarDiasFecha
import com.ixvilor.siafepolv3.Util.toast
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistrosFragment : Fragment() {
    /**
     * Shown when the edit or finish button launches FormCampoActivity.
     */
    lateinit var progress_cargar_form:ProgressDialog
    /**
     * Shown before a single send or resend is queued, and dismissed from the Retrofit callbacks or
     * the catch block.
     */
    lateinit var progress:ProgressDialog
    /**
     * Holds the chosen day. The date picker writes into it and opens at its current value.
     * fechaSimple of it is the query key, and fechaCompleta is the text shown in f_ini.
     */
    var cal = Calendar.getInstance()
    /**
     * Query key for getRegistrosDeHoy. The "0" is replaced by today's fechaSimple in onCreateView
     * before the first query runs.
     */
    private var fechaInicio = "0"
    lateinit var rootView:View
    /**
     * Summary dialog of the last clicked row. It is recreated on every click, and its button
     * listeners read this field, so they dismiss the most recent dialog.
     */
    private lateinit var alertDialog: AlertDialog

    private lateinit var poligonoVM: PoligonoViewModel
    private lateinit var poligonoDetalleVM: PoligonoDetalleViewModel
    private lateinit var adapter: PoligonosAdapter
    private lateinit var campoVM: CampoViewModel

    /**
     * Records of the chosen day as shown in the list, reloaded by getRegistrosDeHoy.
     */
    lateinit var regs:List<Poligono>
    /**
     * Completed records not yet sent. Its size is the pending count on screen, it is the whole
     * payload of the batch send, and a non-empty list blocks the history purge.
     */
    lateinit var regs_faltantes:List<ActividadCompleta>

    /**
     * These ids are copied from the last clicked row so the edit and finish listeners can put them
     * in the Intent. All four stay 0 until a row is clicked.
     */
    private var poligono_id:Long=0
    private var tipo_id:Long=0
    private var campo_id:Long=0
    private var lote_id:Long=0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // rootView is assigned first because getRegistrosFaltantes, getRegistrosDeHoy and
        // cargatabla all look views up through it.
        rootView=inflater.inflate(R.layout.fragment_registros, container, false)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        progress=progressDialog(R.string.com_title_send,R.string.com_msj_send,false)
        progress_cargar_form=progressDialog(R.string.com_title_cargando_form,R.string.com_msj_cargando_form_desc,false)
        val imgButton_ini=rootView.findViewById<ImageButton>(R.id.getf_ini)
        imgButton_ini.loadByDrawableIcon(R.drawable.calendario,70,70)
        fechaInicio = cal.fechaSimple()
        val textview_ini=rootView.findViewById<EditText>(R.id.f_ini)
        textview_ini.setText(cal.fechaCompleta())
        // The provider is scoped to this fragment, so the same view model instances serve the
        // click handlers, the menu actions and the send callbacks.
        poligonoVM = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)
        ).get(PoligonoViewModel::class.java)

        poligonoDetalleVM = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)
        ).get(PoligonoDetalleViewModel::class.java)

        campoVM = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)
        ).get(CampoViewModel::class.java)

        // Both loads need the view models built above. regs_faltantes must be set here because
        // both menu actions read it.
        getRegistrosFaltantes()
        getRegistrosDeHoy()


        // Writes the picked year, month and day into cal, then refreshes the key, the shown date
        // and the day list. The pending count is not reloaded here, since it does not depend on
        // the date.
        val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            fechaInicio = cal.fechaSimple()
            rootView.findViewById<EditText>(R.id.f_ini).setText(cal.fechaCompleta())
            getRegistrosDeHoy()
        }

        // Opens the picker at cal's current date, so it starts at today or at the last picked day.
        rootView.findViewById<ImageButton>(R.id.getf_ini).setOnClickListener {
            DatePickerDialog(activity!!,
                dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH )).show()
        }

        // The row's id is read from its list_pol_id text, and the record is loaded again through
        // poligonoVM.ver to fill the summary. The ids copied into the fields below are the ones
        // the edit and finish listeners send later.
        rootView.findViewById<ListView>(R.id.lvRegistros).setOnItemClickListener { adapterView, view, id, l ->
            poligono_id=view.findViewById<TextView>(R.id.list_pol_id).text.toString().toLong()
            var row=poligonoVM.ver(poligono_id)
            tipo_id=row!!.tipo_id
            campo_id=row.campo_id
            lote_id=row.lote_id
            val alertDialogBuilder = AlertDialog.Builder(activity!!)
            val inflater = layoutInflater
            val dialogView:View=inflater.inflate(R.layout.dialog_resumen, null)
            alertDialogBuilder.setView(dialogView)
            alertDialog = alertDialogBuilder.setCancelable(false).create()
            val c = campoVM.ver(row.campo_id)

            // A missing campo shows "Desconocido" rather than stopping the dialog.
            val campo:String=if (c!=null){
                c.nombre
            }else{
                "Desconocido"
            }
            // Tipo 1 has no lote, so both lote views are hidden. Tipo 2 shows the lote as
            // "Desconocido". Any other tipo leaves the lote views as the layout defines them.
            if (row.tipo_id == 1L){
                dialogView.findViewById<TextView>(R.id.reg_da_val_campo).text = campo
                dialogView.findViewById<TextView>(R.id.reg_da_lbl_lote).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.reg_da_val_lote).visibility = View.GONE
            }else if (row.tipo_id == 2L){
                dialogView.findViewById<TextView>(R.id.reg_da_val_campo).text = campo
                dialogView.findViewById<TextView>(R.id.reg_da_val_lote).text = "Desconocido"
            }

            dialogView.findViewById<TextView>(R.id.reg_da_val_poligono_clave).text = row.clave
            dialogView.findViewById<TextView>(R.id.reg_da_val_poligono_clave_ixvilor).text = row.clave_siafepol
            dialogView.findViewById<TextView>(R.id.reg_da_val_poligono_ref).text = row.referencia
            dialogView.findViewById<TextView>(R.id.reg_da_val_superficie).text = "${row.ha_calculada} Ha."
            dialogView.findViewById<TextView>(R.id.reg_da_val_lat).text = row.latitud.format(6)
            dialogView.findViewById<TextView>(R.id.reg_da_val_lon).text = row.longitud.format(6)
            dialogView.findViewById<TextView>(R.id.reg_da_val_alt).text = row.altitud.format(4)

            // Status picks the buttons: 1 shows only resend, 2 shows send and edit, and 3 shows
            // only finish. Any other status keeps the visibility set in dialog_resumen.
            if (row.status == 1){
                dialogView.findViewById<Button>(R.id.btn_dr_enviar).visibility = View.GONE
                dialogView.findViewById<Button>(R.id.btn_dr_edit).visibility = View.GONE
                dialogView.findViewById<Button>(R.id.btn_dr_reenviar).visibility = View.VISIBLE
                dialogView.findViewById<Button>(R.id.btn_dr_terminar).visibility = View.GONE
            }else if(row.status == 2) {
                dialogView.findViewById<Button>(R.id.btn_dr_enviar).visibility = View.VISIBLE
                dialogView.findViewById<Button>(R.id.btn_dr_edit).visibility = View.VISIBLE
                dialogView.findViewById<Button>(R.id.btn_dr_reenviar).visibility = View.GONE
                dialogView.findViewById<Button>(R.id.btn_dr_terminar).visibility = View.GONE
            }else if(row.status == 3) {
                dialogView.findViewById<Button>(R.id.btn_dr_enviar).visibility = View.GONE
                dialogView.findViewById<Button>(R.id.btn_dr_edit).visibility = View.GONE
                dialogView.findViewById<Button>(R.id.btn_dr_reenviar).visibility = View.GONE
                dialogView.findViewById<Button>(R.id.btn_dr_terminar).visibility = View.VISIBLE
            }

            dialogView.findViewById<ImageView>(R.id.ivCloseDialogResumen).setOnClickListener {
                alertDialog.dismiss()
            }
            // Edit and finish start the same activity with the same extras. CLEAR_TASK with
            // NEW_TASK clears the current task, so Back does not return here.
            dialogView.findViewById<Button>(R.id.btn_dr_edit).setOnClickListener {
                progress_cargar_form.show()
                var intent = Intent(context, FormCampoActivity::class.java)
                intent.putExtra("poligono_id", poligono_id)
                intent.putExtra("campo_id", campo_id)
                intent.putExtra("lote_id", lote_id)
                intent.putExtra("tipo_id", tipo_id)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK))
                startActivity(intent)
            }
            dialogView.findViewById<Button>(R.id.btn_dr_terminar).setOnClickListener {
                progress_cargar_form.show()
                var intent = Intent(context, FormCampoActivity::class.java)
                intent.putExtra("poligono_id", poligono_id)
                intent.putExtra("campo_id", campo_id)
                intent.putExtra("lote_id", lote_id)
                intent.putExtra("tipo_id", tipo_id)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK))
                startActivity(intent)
            }
            // Checks the connection first. Offline, the summary stays open behind a warning
            // dialog. Online, the summary closes and the full record is loaded again by id, and a
            // null record sends nothing.
            dialogView.findViewById<Button>(R.id.btn_dr_enviar).setOnClickListener {
                if (isOnlineNet()) {
                    alertDialog.dismiss()
                    val r= poligonoVM.verRegCompleto(poligono_id)
                    if (r != null){
                        sendOneregistro(r)
                    }
                }else{
                    alertDialog(R.string.com_title_atencion,R.string.com_msj_NoConInt).show()
                }
            }
            // Same checks as the send button, but the record goes through sendOneregistroReenvio.
            dialogView.findViewById<Button>(R.id.btn_dr_reenviar).setOnClickListener {
                if (isOnlineNet()) {
                    alertDialog.dismiss()
                    val r= poligonoVM.verRegCompleto(poligono_id)
                    if (r != null){
                        sendOneregistroReenvio(r)
                    }
                }else{
                    alertDialog(R.string.com_title_atencion,R.string.com_msj_NoConInt).show()
                }
            }
            alertDialog.show()
        }
        return rootView
    }

    /**
     * A null result from the view model is treated as empty, so the count shows 0.
     */
    private fun getRegistrosFaltantes(){
        regs_faltantes = poligonoVM.verAllRegsCompletoSinEnviar() ?: listOf()
        val cuenta = rootView.findViewById<TextView>(R.id.tvNumUbicacion)
        cuenta.text=regs_faltantes.size.toString()
    }
    /**
     * Reloads the list for fechaInicio and rebuilds the adapter. A null result shows a total of 0
     * and an empty list.
     */
    private fun getRegistrosDeHoy(){
        regs = poligonoVM.getElementosporfecha(fechaInicio) ?: listOf()
        val info = rootView.findViewById<TextView>(R.id.LabelInfoTotalRef)
        info.text="Hay un total de ${regs.size} registros capturados."
        cargatabla(regs)
    }
    /**
     * A new adapter is built on every refresh and replaces the old one on the ListView, instead of
     * updating it in place.
     */
    private fun cargatabla(datos:List<Poligono>){
        adapter = PoligonosAdapter(
            activity!!,
            R.layout.list_registros,
            datos,
            activity!!.application
        )
        rootView.findViewById<ListView>(R.id.lvRegistros).adapter = adapter
    }
    /**
     * Shows progress, then queues sendActividad. On a 200 reply whose body has status true, the
     * returned id_db_cel goes to enviado on both view models and both lists reload. A 401 shows
     * the no-access message. The try only catches errors thrown while the call is built or queued;
     * network failures arrive in onFailure.
     */
    internal fun sendOneregistro(datos:ActividadCompleta){
        progress.show()
        try {
            services.sendActividad(datos).enqueue(object : Callback<Notificacion> {
                override fun onFailure(call: Call<Notificacion>, t: Throwable) {
                    progress.dismiss()
                    this@RegistrosFragment.toast(R.string.com_msj_error_envio)
                }
                override fun onResponse(call: Call<Notificacion>, response: Response<Notificacion>?) {
                    if (response != null) {
                        if (response.isSuccessful) {
                            if (response.code() == 200) {
                                val rs=response.body()
                                if (rs != null) {
                                    // The reply's id_db_cel, not the local poligono_id, chooses
                                    // the record passed to enviado. A false status only dismisses
                                    // the progress dialog.
                                    if (rs.status!!) {
                                        poligonoVM.enviado(rs.id_db_cel)
                                        poligonoDetalleVM.enviado(rs.id_db_cel)
                                        this@RegistrosFragment.toast("Se insertó correctamente", Toast.LENGTH_LONG, true)
                                        // Both loads run again after enviado, so the pending count
                                        // and the day list are read fresh from the view models.
                                        getRegistrosFaltantes()
                                        getRegistrosDeHoy()
                                    }
                                }
                                progress.dismiss()
                            }
                        } else {
                            if (response.code() == 401) {
                                this@RegistrosFragment.toast(R.string.log_lbl_msj_no_access, Toast.LENGTH_LONG, true)
                            }
                            progress.dismiss()
                        }
                    } else {
                        Log.e("Error", "Error al obtener los catálogos.")
                    }
                }
            })
        }catch (e:Exception){
            Log.e("Envio a SIM Syncrono: ", e.toString())
            progress.dismiss()
        }
    }
    /**
     * Follows the same flow as sendOneregistro, with identical success and 401 handling, but the
     * record goes through resendActividad.
     */
    internal fun sendOneregistroReenvio(datos:ActividadCompleta){
        progress.show()
        try {
            services.resendActividad(datos).enqueue(object : Callback<Notificacion> {
                override fun onFailure(call: Call<Notificacion>, t: Throwable) {
                    progress.dismiss()
                    this@RegistrosFragment.toast(R.string.com_msj_error_envio)
                }
                override fun onResponse(call: Call<Notificacion>, response: Response<Notificacion>?) {
                    if (response != null) {
                        if (response.isSuccessful) {
                            if (response.code() == 200) {
                                val rs=response.body()
                                if (rs != null) {
                                    if (rs.status!!) {
                                        poligonoVM.enviado(rs.id_db_cel)
                                        poligonoDetalleVM.enviado(rs.id_db_cel)
                                        this@RegistrosFragment.toast("Se insertó correctamente", Toast.LENGTH_LONG, true)
                                        getRegistrosFaltantes()
                                        getRegistrosDeHoy()
                                    }
                                }
                                progress.dismiss()
                            }
                        } else {
                            if (response.code() == 401) {
                                this@RegistrosFragment.toast(R.string.log_lbl_msj_no_access, Toast.LENGTH_LONG, true)
                            }
                            progress.dismiss()
                        }
                    } else {
                        Log.e("Error", "Error al obtener los catálogos.")
                    }
                }
            })
        }catch (e:Exception){
            Log.e("Envio a SIM Syncrono: ", e.toString())
            progress.dismiss()
        }
    }
    /**
     * Sends every pending record in one request, and an empty list only shows a toast without a
     * call. This path does not show the progress dialog itself, though its callbacks dismiss it.
     */
    private fun enviarFaltantes(){
        if(!regs_faltantes.isEmpty()){
            try {
                services.sendFaltantes(regs_faltantes).enqueue(object : Callback<NotificacionFaltantes> {
                    override fun onFailure(call: Call<NotificacionFaltantes>, t: Throwable) {
                        progress.dismiss()
                        this@RegistrosFragment.toast(R.string.com_msj_error_envio)
                    }

                    override fun onResponse(
                        call: Call<NotificacionFaltantes>,
                        response: Response<NotificacionFaltantes>?
                    ) {
                        if (response != null) {
                            if (response.isSuccessful) {
                                // Only a 200 body is processed; an error code is handled below,
                                // with a message for 401.
                                if (response.code() == 200) {
                                    val r = response.body()
                                    if (r != null) {
                                        if (r.status!!) {
                                            // The reply lists its ids in id_db_cels. For example,
                                            // [12, 15] passes 12 and then 15 to enviado on both
                                            // view models, so only records the server listed are
                                            // handled. One toast and one reload follow the whole
                                            // loop.
                                            for (i in r.id_db_cels) {
                                                poligonoVM.enviado(i)
                                                poligonoDetalleVM.enviado(i)
                                                poligonoVM.ver(i)
                                            }
                                            this@RegistrosFragment.toast("Se insertaron correctamente los registros faltantes", Toast.LENGTH_LONG, true)
                                            getRegistrosFaltantes()
                                            getRegistrosDeHoy()
                                        }
                                    }
                                    progress.dismiss()
                                }
                            } else {
                                if (response.code() == 401) {
                                    this@RegistrosFragment.toast(R.string.log_lbl_msj_no_access, Toast.LENGTH_LONG, true)
                                }
                                progress.dismiss()
                            }
                        } else {
                            Log.e("Error", "Error al obtener los catálogos.")
                        }
                    }
                })
            }catch (e:Exception){
                Log.e("Envio a SIM Syn Falt: ", e.toString())
                progress.dismiss()
            }
        }else{
            toast(R.string.com_msj_no_reg_faltantes)
        }
    }

    /**
     * Reached because setHasOptionsMenu(true) is set in onCreateView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.frag_registros, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The purge is refused while any completed record is still pending, so unsent data is
            // never deleted by it.
            R.id.frag_reg_reiniciar -> {
                if (!regs_faltantes.isEmpty()) {
                    androidx.appcompat.app.AlertDialog.Builder(activity!!)
                        .setTitle("No se puede limpiar historial")
                        .setMessage("Cuenta con registros pendientes por enviar.")
                        .setPositiveButton("Ok", null)
                        .show()
                }else{
                    androidx.appcompat.app.AlertDialog.Builder(activity!!)
                        .setTitle("¿Limpiar historial?")
                        .setMessage("Los registros del móvil anteriores a 7 días serán eliminados, ¿Seguro que desea limpiar historial?")
                        .setNegativeButton("Cancelar", null)
                        .setPositiveButton("Si") { dialogInterface,
                                                   which ->
                            var dialog = progressDialog(R.string.com_title_delete,R.string.com_msj_delete,false)
                            dialog.show()
                            // The seven dates are today and the six days before it, so these are
                            // the rows to keep; each is counted from a fresh Calendar, since
                            // sumarRestarDiasFecha shifts the one it is called on. Both calls below
                            // take the same dates. With the pending-send check above, the purge only
                            // runs when nothing is waiting to be sent.
                            val dias = (0 downTo -6).map { Calendar.getInstance().sumarRestarDiasFecha(it) }
                            // Details are deleted one by one, by the id of each record paraborrar
                            // returns for these dates. Only after that does borrar7dias run with
                            // the same seven dates.
                            var r = poligonoVM.paraborrar(dias[0], dias[1], dias[2], dias[3], dias[4], dias[5], dias[6]) ?: listOf()
                            for (i in r){
                                poligonoDetalleVM.borrarDetalles(i.id)
                            }
                            poligonoVM.borrar7dias(dias[0], dias[1], dias[2], dias[3], dias[4], dias[5], dias[6])
                            // Both lists reload after the deletes so the count and the day list
                            // show what remains. The delete dialog is then dismissed in the same
                            // handler.
                            getRegistrosFaltantes()
                            getRegistrosDeHoy()
                            dialog.dismiss()
                        }
                        .show()
                }
                return true
            }
            // Needs a connection; offline, it shows a warning and sends nothing. Both menu items
            // return true to mark the event handled, and any other item goes to the superclass.
            R.id.frag_reg_send_faltantes -> {
                if (isOnlineNet()) {
                    enviarFaltantes()
                }else{
                    alertDialog(R.string.com_title_atencion,R.string.com_msj_NoConInt).show()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }
}
