/*
 * Result class that Room fills from one poligonos row plus, through @Relation, every
 * poligonos_detalle row whose poligono_id equals its id.
 */
package com.ixvilor.siafepolv3.DB.Entities

import androidx.room.Relation

class ActividadCompleta {
    var id:Long=0
    var clave:String?=null
    var latitud:Double?=null
    var longitud:Double?=null
    var altitud:Double?=null
    var accuracy:Double?=null
    var ha_calculada:Float?=null
    var tipo_id:Long=0
    var campo_id:Long=0
    var lote_id:Long=0
    var clave_siafepol:String?=null
    var referencia:String?=null
    var user_id:Long=0
    var duracion:Float?=null
    var status:Int?=null
    var created:String?=null
    var created_sat:String?=null
    var modified:String?=null
    @Relation(parentColumn= "id", entityColumn= "poligono_id")
    var puntos: List<PoligonoDetalle>?=null
}
