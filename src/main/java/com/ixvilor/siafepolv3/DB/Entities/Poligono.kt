/*
 * Room entity for the poligonos table; every constructor field is non-null, including fecha, the
 * column MIGRATION_1_2 adds.
 */
package com.ixvilor.siafepolv3.DB.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = Poligono.TABLE_NAME)
class Poligono(
    val clave: String,
    val fecha: String,
    val latitud:Double,
    val longitud:Double,
    val altitud:Double,
    val accuracy:Double,
    val ha_calculada:Float,
    val tipo_id:Long,
    val campo_id:Long,
    val lote_id:Long,
    val clave_siafepol:String,
    val referencia:String,
    val user_id:Long,
    val duracion:Float,
    val status:Int,
    val created:String,
    val created_sat:String,
    val modified:String
    ) {
    /**
     * Left at 0 so that insert assigns the next id; PoligonoDao.insert returns that id without
     * writing it back into this object.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Long=0
    companion object {
        const val TABLE_NAME = "poligonos"
    }
}
