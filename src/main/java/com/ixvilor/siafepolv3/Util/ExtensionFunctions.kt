/*
 * Extension functions that give activities, fragments, image views, view groups, calendars,
 * strings, numbers and dates short helpers for toasts, dialogs, navigation, connectivity checks,
 * keyboard hiding, Picasso image loading and date text. The Fragment versions repeat the Activity
 * ones but go through the fragment's context or activity, and several force-unwrap those, so they
 * expect the fragment to be attached. The dialog helpers return unshown objects, so callers must
 * call show() themselves. The Calendar helpers read the receiver's time, and one of them also
 * changes it.
 */
package com.ixvilor.siafepolv3.Util

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixvilor.siafepolv3.Activities.DashboardActivity
import com.ixvilor.siafepolv3.R
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

//    Funciones para el objeto Activity
fun Activity.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT){
    Toast.makeText(this, message, duration).show()
}

fun Activity.toast(message: Int, duration: Int = Toast.LENGTH_SHORT){
    Toast.makeText(this, message, duration).show()
}

/**
 * center has no default and comes after a defaulted duration, so a caller that skips duration must
 * name it, e.g. toast("Hola", center = true); when true the toast sits mid-screen with zero
 * offsets.
 */
fun Activity.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT, center: Boolean) {

    val toast = Toast.makeText(this, message, duration)
    toast.apply {
        if(center) setGravity(Gravity.CENTER, 0,0)
        show()
    }
}
fun Activity.toast(message: Int, duration: Int = Toast.LENGTH_SHORT, center: Boolean) {
    val toast = Toast.makeText(this, message, duration)
    toast.apply {
        if(center) setGravity(Gravity.CENTER, 0,0)
        show()
    }
}



/**
 * The reified T supplies the target class at runtime, and init runs on the intent before
 * startActivity, so extras or flags set in the block reach the new screen.
 */
inline fun <reified T : Activity> Activity.goToActivity(init: Intent.() -> Unit = {}){
    val intent = Intent(this,T::class.java)
    intent.init()
    startActivity(intent)
}

/**
 * mensaje goes through Html.fromHtml, so markup in it is rendered. "Si" opens DashboardActivity
 * with CLEAR_TASK plus NEW_TASK, which empties the current task so Back cannot return. "Cancelar"
 * only dismisses. Back and outside taps are ignored.
 */
fun Activity.adWarningOut(titulo: CharSequence, mensaje: CharSequence) {
    AlertDialog.Builder(this)
        .setTitle(titulo)
        .setCancelable(false)
        .setMessage(Html.fromHtml("$mensaje"))
        .setPositiveButton("Si", object: DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                goToActivity<DashboardActivity> { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
            }
        })
        .setNegativeButton("Cancelar", null)
        .show()
}


/**
 * Returns true only when the service is a ConnectivityManager and the active network reports
 * connected; no active network yields false.
 */
fun Activity.isOnlineNet(): Boolean {

    val cm = getSystemService(Context.CONNECTIVITY_SERVICE)

    return if(cm is ConnectivityManager){
        cm.activeNetworkInfo?.isConnected ?: false
    }else{
        false
    }
}

/**
 * With no focused view there is no window token to hide from, so only the soft input mode is set,
 * keeping the keyboard hidden when the window regains focus.
 */
fun Activity.hideKeyboard() {
    if (currentFocus != null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
}

/**
 * titulo and mensaje are string resource IDs; the dialog is returned unshown.
 */
fun Activity.progressDialog(titulo: Int, mensaje: Int, cancelable: Boolean): ProgressDialog {
    return ProgressDialog(this).apply {
        setTitle(titulo)
        setMessage(getString(mensaje))
        setCancelable(cancelable)
    }
}

/**
 * Returns the builder rather than a dialog so callers can add buttons or listeners before show();
 * "Ok" only dismisses.
 */
fun Activity.alertDialog(titulo: Int, mensaje: Int): AlertDialog.Builder {
    return AlertDialog.Builder(this)
        .setTitle(titulo)
        .setMessage(mensaje)
        .setPositiveButton("Ok", null)
}


fun Activity.alertDialog(titulo: String, mensaje: String): AlertDialog.Builder {
    return AlertDialog.Builder(this)
        .setTitle(titulo)
        .setMessage(mensaje)
        .setPositiveButton("Ok", null)
}

// Funciones para el objecto ImageView

fun ImageView.loadByUrl(url: String) {
    // The placeholder shows while loading and the error drawable on failure; fit() scales to the
    // view's measured size.
    Picasso.get()
        .load(url)
        .placeholder(R.drawable.img_load)
        .error(R.drawable.img_error)
        .fit()
        .into(this)
}

fun ImageView.loadByDrawable(ele: Int) {
    Picasso.get()
        .load(ele)
        .fit()
        .into(this)
}
/**
 * Fixed 50 by 50 pixel target; centerCrop trims whatever overflows.
 */
fun ImageView.loadByDrawableIcon(ele: Int) {
    Picasso.get()
        .load(ele)
        .resize(50,50)
        .centerCrop()
        .into(this)
}
fun ImageView.loadByDrawableIcon(ele: Int, w: Int, h:Int) {
    Picasso.get()
            .load(ele)
            .resize(w,h)
            .centerCrop()
            .into(this)
}


//    Funciones para el objeto Fragment

fun Fragment.toast(message: Int, duration: Int = Toast.LENGTH_SHORT){
    // context is null when the fragment is detached.
    Toast.makeText(context,message,duration).show()
}
fun Fragment.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT){
    Toast.makeText(context,message,duration).show()
}

fun Fragment.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT, center: Boolean) {

    val toast = Toast.makeText(context, message, duration)
    toast.apply {
        if(center) setGravity(Gravity.CENTER, 0,0)
        show()
    }
}
fun Fragment.toast(message: Int, duration: Int = Toast.LENGTH_SHORT, center: Boolean) {
    val toast = Toast.makeText(context, message, duration)
    toast.apply {
        if(center) setGravity(Gravity.CENTER, 0,0)
        show()
    }
}

fun Fragment.progressDialog(titulo: Int, mensaje: Int, cancelable: Boolean): ProgressDialog {
    return ProgressDialog(activity).apply {
        setTitle(titulo)
        setMessage(getString(mensaje))
        setCancelable(cancelable)
    }
}

/**
 * Creates a dialog with no title or message, so the caller sets both before showing it.
 */
fun Fragment.pDsonTitle(cancelable: Boolean = false): ProgressDialog {
    return ProgressDialog(activity).apply {
        setCancelable(cancelable)
    }
}

fun Fragment.alertDialog(titulo: Int, mensaje: Int): AlertDialog.Builder {
    // activity!! throws if the fragment is not attached.
    return AlertDialog.Builder(activity!!)
        .setTitle(titulo)
        .setMessage(mensaje)
        .setPositiveButton("Ok", null)
}

fun Fragment.isOnlineNet(): Boolean {

    // context!! needs an attached fragment; the result follows the same rule as the Activity
    // version.
    val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE)

    return if(cm is ConnectivityManager){
        cm.activeNetworkInfo?.isConnected ?: false
    }else{
        false
    }
}
fun Fragment.hideKeyboard() {
    if (activity!!.currentFocus != null) {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken, 0)
    }
    activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
}
inline fun <reified T : Activity> Fragment.goToActivity(init: Intent.() -> Unit = {}){
    val intent = Intent(context,T::class.java)
    intent.init()
    startActivity(intent)
}

/**
 * attachToRoot is false, so the view gets this group's layout params but is not added to it.
 * Adapters rely on this.
 */
fun ViewGroup.inflate(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)
 // obtengo la fecha del sistema en formato yyyy-MM-dd
fun Calendar.fechaSimple(): String  = SimpleDateFormat("yyyy-MM-dd").format(time)
// obtengo la fecha del sistema en formato yyyy-MM-dd HH:mm:ss
fun Calendar.fechaHoraSimple(): String  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)

/**
 * Changes the receiver itself. Adding by DAY_OF_YEAR rolls over months and years: adding 3 to the
 * 30th of a 31-day month gives the 2nd of the next month.
 */
fun Calendar.sumarRestarDiasFecha(dias: Int): String{
    add(Calendar.DAY_OF_YEAR, dias) // numero de días a añadir, o restar en caso de días<0
    return SimpleDateFormat("yyyy-MM-dd").format(time)
}

// obtengo el nombre del dia actual
fun Calendar.nombreDiaActual(): String {
    // The es-MX formatter returns lowercase Spanish weekday names, so ucFirst capitalizes the
    // first letter.
    val locale = Locale("es", "MX")
    val strDay = SimpleDateFormat("EEEE", locale).format(time).toString().ucFirst()
    return strDay
}

// obtengo la fecha completa en un formato
fun Calendar.fechaCompleta(): String {
    // The quoted 'de' parts are literal text between the day, the Spanish month name and the year.
    val locale = Locale("es", "MX")
    return SimpleDateFormat("dd 'de' MMMM 'de' yyyy", locale).format(time)
}

// obtengo el numero del año actual
fun Calendar.ano(): String  = SimpleDateFormat("yyyy").format(time)

/**
 * Empty strings come back unchanged. Otherwise only the first character is uppercased, with
 * locale-independent rules.
 */
fun String.ucFirst(): String = if (isEmpty()) this else "${substring(0, 1).uppercase()}${substring(1)}"



/**
 * digits builds the pattern, so 2 gives "%.2f" and 3.14159 becomes "3.14"; the default locale can
 * make the separator a comma.
 */
fun Double.format(digits: Int) = java.lang.String.format("%.${digits}f", this)

fun Float.format(digits: Int) = java.lang.String.format("%.${digits}f", this)


/**
 * Same pattern as the Calendar version, applied to the Date directly.
 */
fun Date.fechaHoraSimple() : String  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this)
