/*
 * Shows a list of Poligono records, one row per record, reusing row views through a
 * poligonoViewHolder kept in each view's tag. While binding a row, getView asks
 * PoligonoDetalleRepository for the polygon's ordered points and CampoRepository for its campo. It
 * then fills in the text and picks a status color.
 */
package com.ixvilor.siafepolv3.Adapters

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import com.ixvilor.siafepolv3.DB.Repositories.CampoRepository
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoDetalleRepository
import com.ixvilor.siafepolv3.R
import com.ixvilor.siafepolv3.Util.inflate

class PoligonosAdapter(
        val context: Context,
        val layout: Int,
        var datos: List<Poligono>,
        var application: Application
) : BaseAdapter() {

    /**
     * Both repositories are built once per adapter from the Application. They are then queried
     * every time a row is bound.
     */
    private val dp = PoligonoDetalleRepository(application)
    private val dpCampo = CampoRepository(application)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val view: View
        val  holder: poligonoViewHolder

        // A null convertView means there is no recycled row, so the layout is inflated and its
        // TextViews are cached in the tag. Otherwise the holder is read back from the tag, which
        // assumes every recycled view was made here.
        if (convertView == null){
            view = parent!!.inflate(layout)
            holder = poligonoViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as poligonoViewHolder
        }

        // Only the size of this list is used, to show how many points the polygon has.
        val orderedElements = dp.getOrderedElements(datos[position].id)

        holder.id.text = datos[position].id.toString()
        holder.clave.text = "Polígono: ${datos[position].clave}"

        // ce is null when campo_id matches no stored campo, and the SIAFEPOL key is shown instead.
        val ce = dpCampo.getElemento(datos[position].campo_id)

        // Nombre del campo si existe; si no, la clave de SIAFEPOL
        val referencia = if (ce != null) ce.nombre else datos[position].clave_siafepol


        val tipo_id = datos[position].tipo_id

        // Tipo 1 shows the reference alone, while tipo 2 prefixes it, so a campo named "Norte"
        // becomes "Desconocido | Norte".
        if (tipo_id == 1L) {
            holder.referencia.text = referencia
        } else
        if (tipo_id == 2L) {
            holder.referencia.text = "Desconocido | $referencia"
        }


        // For example, a polygon with 5 stored points shows "5 puntos capturados".
        holder.puntos.text = orderedElements.size.toString() + " puntos capturados"


        // Status 1, 2 and 3 each map to a label and a color resource.
        if (datos[position].status == 1){
            holder.status.text = "Enviado"
            holder.status.setTextColor(context.resources.getColor(R.color.enviado))
        } else if (datos[position].status == 2){
            holder.status.text = "Sin enviar"
            holder.status.setTextColor(context.resources.getColor(R.color.sinenviar))
        } else if (datos[position].status == 3){
            holder.status.text = "Sin terminar"
            holder.status.setTextColor(context.resources.getColor(R.color.proceso))
        }



        return view
    }

    override fun getItem(index: Int): Any {
        return datos[index]
    }

    /**
     * The item id is the row position, not the Poligono id. The Poligono id is shown in the id
     * TextView.
     */
    override fun getItemId(index: Int): Long {
        return index.toLong()
    }

    override fun getCount(): Int {
        return datos.size
    }
}
