/*
 * Looks up the three TextViews of a point row once, so PuntosAdapter can reuse them when rows are
 * recycled.
 */
package com.ixvilor.siafepolv3.Adapters

import android.view.View
import android.widget.TextView
import com.ixvilor.siafepolv3.R

internal class puntosViewHolder(view: View) {

    val nombre = view.findViewById<TextView>(R.id.puntos_list_name )
    val coordenadas = view.findViewById<TextView>(R.id.puntos_list_ccordenadas)
    val id = view.findViewById<TextView>(R.id.puntos_list_id)
}
