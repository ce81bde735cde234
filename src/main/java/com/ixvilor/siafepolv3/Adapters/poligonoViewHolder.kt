/*
 * Looks up the five TextViews of a polygon row once, so PoligonosAdapter can reuse them from the
 * row's tag instead of searching the view again.
 */
package com.ixvilor.siafepolv3.Adapters

import android.view.View
import android.widget.TextView
import com.ixvilor.siafepolv3.R

internal class poligonoViewHolder(view: View) {

    val id = view.findViewById<TextView>(R.id.list_pol_id)
    val clave = view.findViewById<TextView>(R.id.list_pol_clave)
    val referencia = view.findViewById<TextView>(R.id.list_pol_referencia)
    val puntos = view.findViewById<TextView>(R.id.list_pol_no_puntos)
    val status = view.findViewById<TextView>(R.id.list_pol_status)
}
