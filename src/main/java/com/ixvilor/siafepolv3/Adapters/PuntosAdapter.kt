/*
 * Lists the PoligonoDetalle points of a polygon, one row per point, showing its sequence number,
 * coordinates and id. Row views are recycled, with a puntosViewHolder cached in each view's tag.
 */
package com.ixvilor.siafepolv3.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle
import com.ixvilor.siafepolv3.Util.inflate

class PuntosAdapter(val context: Context, val layout: Int, var datos: MutableList<PoligonoDetalle>) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View{

        val view: View
        val  holder: puntosViewHolder

        // When no recycled row exists, a new one is inflated and its holder stored. Otherwise the
        // holder is read back from the tag.
        if (convertView == null){
            view = parent!!.inflate(layout)
            holder = puntosViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as puntosViewHolder
        }


        // A point with secuencial_detalle 3 is labelled "Punto #3".
        holder.nombre.text = "Punto #${datos[position].secuencial_detalle}"
        holder.coordenadas.text = "Lat/Lon: ${datos[position].latitud}, ${datos[position].longitud}"
        holder.id.text = datos[position].id.toString()

        return view

    }

    override fun getItem(index: Int): Any{
        return datos[index]
    }

    /**
     * The id is the position in datos, not the point's database id.
     */
    override fun getItemId(index: Int): Long{
        return index.toLong()
    }

    override fun getCount(): Int{
        return datos.size
    }

}
