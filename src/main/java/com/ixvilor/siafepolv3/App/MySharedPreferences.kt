/*
 * Wraps one private SharedPreferences file holding the signed-in user's session and profile
 * fields. Each property reads its key on access and writes it on assignment, so values persist
 * across restarts without an explicit save.
 */
package com.ixvilor.siafepolv3.App

import android.content.Context
import android.content.SharedPreferences

class MySharedPreferences(context: Context) {
    /**
     * The same file name must be used for every instance so that they all read the same stored
     * values.
     */
    private val fileName = "aseenti_ipsa_geofinc"
    private val prefs: SharedPreferences =
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)


    /**
     * Long keys read back as 0L when they have never been set.
     */
    var sesion: Long
        get() = prefs.getLong("sesion", 0L)
        set(sesion) = prefs.edit().putLong("sesion", sesion).apply()

    /**
     * Each setter writes with apply(), which updates memory at once and writes to disk in the
     * background. Nothing is returned to signal a failure.
     */
    var user_id: Long
        get() = prefs.getLong("user_id", 0L)
        set(user_id) = prefs.edit().putLong("user_id", user_id).apply()

    /**
     * String keys read back as "" when unset. Assigning null removes the key, so the next read
     * also returns "".
     */
    var username: String?
        get() = prefs.getString("username", "")
        set(username) = prefs.edit().putString("username", username).apply()

    var nombre: String?
        get() = prefs.getString("nombre", "")
        set(nombre) = prefs.edit().putString("nombre", nombre).apply()

    var apellido_paterno: String?
        get() = prefs.getString("apellido_paterno", "")
        set(apellido_paterno) = prefs.edit().putString("apellido_paterno", apellido_paterno).apply()

    var apellido_materno: String?
        get() = prefs.getString("apellido_materno", "")
        set(apellido_materno) = prefs.edit().putString("apellido_materno", apellido_materno).apply()

    var estado_id: Long
        get() = prefs.getLong("estado_id", 0L)
        set(estado_id) = prefs.edit().putLong("estado_id", estado_id).apply()

    var junta_id: Long
        get() = prefs.getLong("junta_id", 0L)
        set(junta_id) = prefs.edit().putLong("junta_id", junta_id).apply()

    var junta: String?
        get() = prefs.getString("junta", "")
        set(junta) = prefs.edit().putString("junta", junta).apply()

    var email: String?
        get() = prefs.getString("email", "")
        set(email) = prefs.edit().putString("email", email).apply()

    var personal_id: Long
        get() = prefs.getLong("personal_id", 0L)
        set(personal_id) = prefs.edit().putLong("personal_id", personal_id).apply()
    /**
     * This uses the same pattern as the other Long keys: unset reads 0L, and writes go through
     * apply().
     */
    var junta_sicafi_id: Long
        get() = prefs.getLong("junta_sicafi_id", 0L)
        set(junta_sicafi_id) = prefs.edit().putLong("junta_sicafi_id", junta_sicafi_id).apply()

}
