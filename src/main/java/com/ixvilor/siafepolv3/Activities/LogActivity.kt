/*
 * Signs the user in and prepares the phone for the dashboard. With a stored session it forwards at
 * once, before any layout is set. Otherwise a tap checks the fields and the network, then posts
 * the credentials. On success it saves the user's fields into preferences, downloads the
 * catalogues and stores each campo before opening the dashboard. One non-cancelable progress
 * dialog stays up across both requests, and fallo closes it on any failure.
 */
package com.ixvilor.siafepolv3.Activities

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ixvilor.siafepolv3.App.preferences
import com.ixvilor.siafepolv3.App.services
import com.ixvilor.siafepolv3.DB.ViewModels.CampoViewModel
import com.ixvilor.siafepolv3.Models.CatalogosResponse
import com.ixvilor.siafepolv3.Models.LoginResponse
import com.ixvilor.siafepolv3.Models.User
import com.ixvilor.siafepolv3.R
import com.ixvilor.siafepolv3.Util.alertDialog
import com.ixvilor.siafepolv3.Util.goToActivity
import com.ixvilor.siafepolv3.Util.hideKeyboard
import com.ixvilor.siafepolv3.Util.isOnlineNet
import com.ixvilor.siafepolv3.Util.progressDialog
import com.ixvilor.siafepolv3.Util.toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-in. A stored session (sesion not 0) goes straight to the dashboard; otherwise the user's
 * credentials are checked by the backend, and the user and their campos are kept on the phone.
 */
class LogActivity : AppCompatActivity() {
    private lateinit var progress: ProgressDialog
    private lateinit var campoVM: CampoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContentView, so a signed-in user never sees the form; progress and
        // campoVM stay unset on this path.
        if (preferences.sesion != 0L) {
            irAlDashboard()
            return
        }
        setContentView(R.layout.activity_log)
        progress = progressDialog(R.string.log_title_entrando, R.string.log_msj_entrando, false)
        campoVM = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(CampoViewModel::class.java)
        findViewById<Button>(R.id.log_btn_entrar).setOnClickListener { iniciarSesion() }
    }

    private fun iniciarSesion() {
        hideKeyboard()
        val usuario = findViewById<EditText>(R.id.log_et_usuario).text.toString().trim()
        // The user name is trimmed, but the password is kept exactly as typed.
        val password = findViewById<EditText>(R.id.log_et_password).text.toString()
        if (usuario.isEmpty() || password.isEmpty()) {
            toast(R.string.log_msj_campos_vacios)
            return
        }
        if (!isOnlineNet()) {
            alertDialog(R.string.com_title_atencion, R.string.com_msj_NoConInt).show()
            return
        }
        progress.show()
        services.iniciarsession(usuario, password).enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) = fallo()

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val rs = response.body()
                when {
                    // Checked before the body, since Retrofit gives no body for a non-success
                    // response; this way 401 gets its own message instead of the generic error.
                    response.code() == 401 -> {
                        progress.dismiss()
                        toast(R.string.log_lbl_msj_no_access)
                    }
                    // Any other response without a body is handled as a failed request.
                    rs == null -> fallo()
                    !rs.success -> {
                        progress.dismiss()
                        alertDialog(getString(R.string.com_title_atencion), rs.msj).show()
                    }
                    else -> guardarUsuario(rs.data)
                }
            }
        })
    }

    private fun guardarUsuario(user: User) {
        preferences.user_id = user.user_id
        preferences.username = user.username
        preferences.nombre = user.nombre
        preferences.apellido_paterno = user.apellido_paterno
        preferences.apellido_materno = user.apellido_materno
        preferences.estado_id = user.estado_id
        preferences.junta_id = user.junta_id
        preferences.junta = user.junta
        preferences.personal_id = user.personal_id
        preferences.junta_sicafi_id = user.junta_sicafi_id
        preferences.email = user.email
        // Set before the catalogues arrive. fallo sets it back to 0 if that request fails, so a
        // half-finished login is not kept as a session.
        preferences.sesion = 1
        services.getCatalogos(user.user_id).enqueue(object : Callback<CatalogosResponse> {
            override fun onFailure(call: Call<CatalogosResponse>, t: Throwable) = fallo()

            override fun onResponse(call: Call<CatalogosResponse>, response: Response<CatalogosResponse>) {
                val rs = response.body() ?: return fallo()
                // Each campo received is handed to campoVM.guarda before the dashboard opens; an
                // empty list opens it with none.
                rs.campos.forEach { campoVM.guarda(it) }
                progress.dismiss()
                irAlDashboard()
            }
        })
    }

    /** The request did not get through: the user is told and stays on this screen. */
    private fun fallo() {
        // Also undoes the session mark set by guardarUsuario, so the next launch shows this form
        // again.
        preferences.sesion = 0
        progress.dismiss()
        toast(R.string.log_msj_error)
    }

    private fun irAlDashboard() {
        // Clearing the task drops this screen, so Back from the dashboard does not return to
        // sign-in.
        goToActivity<DashboardActivity> { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
        finish()
    }
}
