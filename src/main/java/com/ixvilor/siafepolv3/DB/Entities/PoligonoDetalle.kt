/*
 * Room entity for poligonos_detalle: one recorded point of a polygon, linked by poligono_id
 * without a declared foreign key, with secuencial_detalle giving its position.
 */
package com.ixvilor.siafepolv3.DB.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PoligonoDetalle.TABLE_NAME)
class PoligonoDetalle(

    val poligono_id: Long,
    val secuencial_detalle:Long,
    val latitud: Double,
    val longitud:Double,
    val accuracy:Double,
    val duracion: Float,
    val status:Int,
    val created:String,
    val created_sat:String,
    val modified:String
    ) {
    /**
     * Generated on insert like Poligono.id; 0 means the point has not been inserted yet.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Long=0
    companion object {
        const val TABLE_NAME = "poligonos_detalle"
    }
}
