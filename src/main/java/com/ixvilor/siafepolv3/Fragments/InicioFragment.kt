/*
 * Builds the home screen: it inflates the layout, shows the logo with today's day name and full
 * date, and counts Poligono rows for today and in total. The counts come from a PoligonoViewModel
 * obtained while the view is created. It then asks for location and camera permissions. Its
 * floating button opens FormCampoActivity as the root of a fresh task. The permission request and
 * its result handler share request code 100.
 */
package com.ixvilor.siafepolv3.Fragments

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixvilor.siafepolv3.Activities.FormCampoActivity
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoViewModel
import com.ixvilor.siafepolv3.Models.UbicacionCercana
import com.ixvilor.siafepolv3.R
import com.ixvilor.siafepolv3.Util.fechaCompleta
import com.ixvilor.siafepolv3.Util.fechaSimple
import com.ixvilor.siafepolv3.Util.loadByDrawable
import com.ixvilor.siafepolv3.Util.nombreDiaActual
import com.ixvilor.siafepolv3.Util.progressDialog
import com.ixvilor.siafepolv3.Util.toast

import java.util.Calendar

class InicioFragment : Fragment() {
    private lateinit var poligonoVM: PoligonoViewModel
    lateinit var progress: ProgressDialog
    lateinit var rootView: View
    var ubicacionesCercanas: List<UbicacionCercana>? = null
    private var longitudeNetwork = -1.0
    private var latitudeNetwork = 1.0
    private var accuracyNetwork = 999.99f
    /**
     * Both lists start empty and are replaced with query results in onCreateView.
     */
    private var poligonos_hoy = listOfNotNull<Poligono>()
    private var poligonos_total = listOfNotNull<Poligono>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_inicio, container, false)

        progress = progressDialog(R.string.com_title_desc, R.string.com_msj_desc, false)

        rootView.findViewById<ImageView>(R.id.fg_i_ivLogo).loadByDrawable(R.drawable.logo)

        val c = Calendar.getInstance()
        rootView.findViewById<TextView>(R.id.tvNameDay).text = c.nombreDiaActual()
        rootView.findViewById<TextView>(R.id.tvCompleteDay).text = c.fechaCompleta()

        // The provider is scoped to this fragment, and the Android factory builds
        // PoligonoViewModel from the Application. activity!! throws if the fragment is not
        // attached to an activity.
        poligonoVM =
            ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)
            )
                .get(PoligonoViewModel::class.java)
        // Both lists are fetched synchronously while the view is being created. A null date result
        // becomes an empty list, so the counter shows 0.
        poligonos_hoy = poligonoVM.getElementosporfecha(c.fechaSimple()) ?: listOf()
        poligonos_total = poligonoVM.elementos ?: listOf()

        rootView.findViewById<TextView>(R.id.tv_pol_hoy_total).text =
            poligonos_hoy.size.toString()
        rootView.findViewById<TextView>(R.id.tv_pol_total_total).text =
            poligonos_total.size.toString()

        permisos()

        /**APARTADO NUEVO POLIGONO**/
        rootView.findViewById<FloatingActionButton>(R.id.fab_new_poligono).setOnClickListener {
            val intent = Intent(context, FormCampoActivity::class.java)
            // The ids are written as Long literals, so the receiving activity must read them as
            // Long extras.
            intent.putExtra("tipo_id", 1L)
            intent.putExtra("campo_id", 0L)
            intent.putExtra("lote_id", 0L)
            // CLEAR_TASK together with NEW_TASK finishes the current task's activities, so the
            // form becomes the task root and Back does not return here.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        return rootView
    }

    private fun permisos() {
        // Runtime permission requests exist from API 23, and on older versions permissions are
        // granted at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            val PERMISOS = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )

            val gps = ActivityCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            val gpsCoter = ActivityCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            val cam = ActivityCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.CAMERA
            )
            // Only fine location, coarse location and camera are checked, so when those three are
            // granted no request is made, even if the other three in PERMISOS are not.
            if (gps != PackageManager.PERMISSION_GRANTED
                || gpsCoter != PackageManager.PERMISSION_GRANTED ||
                cam != PackageManager.PERMISSION_GRANTED
            ) {
                // The fragment's own requestPermissions sends the answer to
                // onRequestPermissionsResult below, matched by code 100.
                requestPermissions(PERMISOS, 100)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            100 -> {
                // grantResults can be empty when the request is interrupted, so it is checked
                // before indexing. Index 0 matches PERMISOS[0], fine location.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        val gpsCoter = ActivityCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    }
                }
            }
        }
    }

    /**
     * Funcion retorna true si el GPS esta activo.
     */
    private fun isGpsIsEnabled(): Boolean {
        try {
            // LOCATION_MODE_OFF means location is off for the whole device, and any other mode
            // counts as enabled.
            if (Settings.Secure.getInt(
                    activity!!.contentResolver,
                    Settings.Secure.LOCATION_MODE
                ) == Settings.Secure.LOCATION_MODE_OFF
            ) {
                toast("GPS inactivo.", Toast.LENGTH_LONG, true)
                return false
            }
            return true
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is treated like GPS off: the same toast is shown and false is
            // returned below.
            e.printStackTrace()
            toast("GPS inactivo.", Toast.LENGTH_LONG, true)
        }

        return false
    }
}
