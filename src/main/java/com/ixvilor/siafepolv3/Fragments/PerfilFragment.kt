/*
 * Shows the signed-in user's profile, read from the shared preferences object, and offers three
 * menu actions: share those details as plain text, show an about dialog, or sign out. The view
 * models are created in onCreateView, and the menu handlers use them later, so they depend on that
 * method having run first. Sign-out asks for confirmation and then goes ahead only if
 * poligonoVM.faltantes() gives an empty list. If it does, the code clears the three view models'
 * tables, resets the stored user fields and opens LogActivity in a fresh task.
 */
package com.ixvilor.siafepolv3.Fragments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ixvilor.siafepolv3.Activities.LogActivity
import com.ixvilor.siafepolv3.App.preferences
import com.ixvilor.siafepolv3.BuildConfig
import com.ixvilor.siafepolv3.DB.ViewModels.CampoViewModel
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoDetalleViewModel
import com.ixvilor.siafepolv3.DB.ViewModels.PoligonoViewModel
import com.ixvilor.siafepolv3.R
import com.ixvilor.siafepolv3.Util.loadByDrawable
import com.ixvilor.siafepolv3.Util.progressDialog
import com.ixvilor.siafepolv3.Util.toast

class PerfilFragment : Fragment() {
    lateinit var rootView: View
    private lateinit var poligonoVM: PoligonoViewModel
    private lateinit var poligonoDetalleVM: PoligonoDetalleViewModel
    private lateinit var campoVM: CampoViewModel
    lateinit var progress: ProgressDialog
    /**
     * Reassigned on every createDialogInfo call, so the close icon's listener always dismisses the
     * dialog built in that same call.
     */
    private lateinit var adInfo: AlertDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView= inflater.inflate(R.layout.fragment_perfil, container, false)
        // Built once here so that cerrarsesion can show and dismiss the same instance around its
        // cleanup.
        progress= progressDialog(R.string.com_title_session_close, R.string.com_msj_session_close, false)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true)
        rootView.findViewById<ImageView>(R.id.fg_i_ivLogo).loadByDrawable(R.drawable.logo)

        // The fragment is the ViewModelProvider owner, so these instances are tied to this
        // fragment's lifecycle, and the Android factory hands each one the Application.
        poligonoVM= ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(PoligonoViewModel::class.java)
        poligonoDetalleVM= ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(PoligonoDetalleViewModel::class.java)
        campoVM= ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(CampoViewModel::class.java)


        // Each template converts its value with toString, so numeric ids show as digits; for
        // example, a user_id of 0 is shown as "0".
        rootView.findViewById<TextView>(R.id.tvProfileUser).text= "${preferences.nombre}"
        rootView.findViewById<TextView>(R.id.tvJunta).text= "${preferences.junta}"
        rootView.findViewById<TextView>(R.id.tv_simid_total).text= "${preferences.user_id}"
        rootView.findViewById<TextView>(R.id.tv_perid_total).text= "${preferences.personal_id}"
        rootView.findViewById<TextView>(R.id.tv_email_total).text= "${preferences.email}"
        rootView.findViewById<TextView>(R.id.tv_junta_total).text= "${preferences.junta_id}"


        return rootView
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_perfil, menu)
    }

    /**
     * Returns true for the three handled ids to consume the event; any other id goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_comparte-> { shareInfoUser(); return true }
            R.id.menu_info-> { createDialogInfo(); return true }
            R.id.menu_logout-> { cerrarsesion(); return true }
        }
        return super.onOptionsItemSelected(item)
    }



    fun shareInfoUser(){
        val nameApp= getString(R.string.app_name)
        // The asterisks mark bold text in chat apps that read them; the version is the build's,
        // as in the info dialog.
        val dataShare= "*INFORMACIÓN DE USUARIO*\n"+
                "Username: ${preferences.username}\n" +
                "Nombre: ${preferences.nombre}\n" +
                "Junta: ${preferences.junta}\n" +
                "Email: ${preferences.email}\n" +
                "\n" +
                "*DATOS OPERATIVOS*\n" +
                "User_id: ${preferences.user_id}\n" +
                "Personal ID: ${preferences.personal_id}\n" +
                "Estado ID (SIM): ${preferences.estado_id}\n" +
                "Junta ID (SIM): ${preferences.junta_id}\n" +
                "Junta ID (SICAFI): ${preferences.junta_sicafi_id}\n" +
                "- - - - - - - - - - - -\n" +
                "App: $nameApp\n" +
                "Versión: ${BuildConfig.VERSION_NAME}"
        val shareIntent= Intent()
        shareIntent.action= Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, dataShare)
        shareIntent.type= "text/plain"
        // The chooser lists every app that accepts ACTION_SEND with text/plain, and its null title
        // leaves the heading to the system.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    fun createDialogInfo(){
        val dialogBuilder= AlertDialog.Builder(requireActivity())
        val inflater= requireActivity().layoutInflater
        val dialogView= inflater.inflate(R.layout.dialog_info, null)
        dialogBuilder.setView(dialogView)
        // Because the dialog is not cancelable, back presses and outside touches leave it open,
        // and only the close icon wired below dismisses it.
        adInfo= dialogBuilder.setCancelable(false).create()

        val appName= getString(R.string.app_name)
        // app_descrip is formatted with the app name, and app_credits with the app name and the
        // build's version name.
        val description= getString(R.string.app_descrip, appName)
        val credit= getString(R.string.app_credits, appName, BuildConfig.VERSION_NAME)

        dialogView.findViewById<TextView>(R.id.info_lbl_version).text= "Versión ${BuildConfig.VERSION_NAME}"
        dialogView.findViewById<TextView>(R.id.info_lbl_app).text= "$description $credit"
        dialogView.findViewById<ImageView>(R.id.ivCloseDialogInfo).setOnClickListener { adInfo.dismiss() }

        adInfo.show()
    }


    /**
     * Nothing is cleared until the user confirms; the negative button passes a null listener, so
     * cancelling only closes the dialog.
     */
    private fun cerrarsesion(){
        androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            .setTitle(R.string.fg_profile_exit_title)
            .setMessage(R.string.fg_profile_exit_msj)
            .setNegativeButton(R.string.com_exit_cancelo, null)
            .setPositiveButton(R.string.fg_profile_accpeto) { dialogInterface, i ->
                val registros= poligonoVM.faltantes() ?: listOf()
                if (registros != null && registros.size > 0)
                    // Any pending record blocks sign-out entirely: no table, preference or
                    // activity is touched.
                    this@PerfilFragment.toast(R.string.com_msj_reg_faltantes)
                else{
                    progress.show()
                    // The local tables are cleared before the preferences are reset and before the
                    // app leaves this screen.
                    poligonoVM.borrarTabla()
                    poligonoDetalleVM.borrarTabla()
                    campoVM.borrar()

                    // Every user field shown or shared by this fragment is set back to 0 or an
                    // empty string, so none of this user's values survive sign-out.
                    preferences.sesion= 0
                    preferences.username= ""
                    preferences.user_id= 0
                    preferences.nombre= ""
                    preferences.apellido_paterno= ""
                    preferences.apellido_materno= ""
                    preferences.estado_id= 0
                    preferences.junta= ""
                    preferences.junta_id= 0
                    preferences.junta_sicafi_id= 0
                    preferences.personal_id= 0
                    preferences.email= ""

                    progress.dismiss()
                    val intent= Intent(this@PerfilFragment.context, LogActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK removes the existing activities from the
                    // task, so pressing back from LogActivity cannot return to this profile.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    this@PerfilFragment.startActivity(intent)
                }
            }.show()
    }
}
