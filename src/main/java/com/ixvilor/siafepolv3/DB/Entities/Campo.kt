/*
 * Room entity for the campos table, keyed by an id the caller supplies rather than one the
 * database generates.
 */
package com.ixvilor.siafepolv3.DB.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = Campo.TABLE_NAME)
class Campo(
        @PrimaryKey
        val id: Long,
        val nombre:String,
        val estado_id:Long?,
        val estado_nombre:String?,
        val municipio_id:Long?,
        val municipio_nombre:String?,
        val latitud:Double,
        val longitud:Double
){
        /**
         * Declared in the body but still a persisted column; it stays 0 unless set before insert.
         */
        var catalogo_id:Long=0
        companion object {
                const val TABLE_NAME = "campos"
        }
}
