/*
 * Status and message default to null, but the list of Long ids must be supplied.
 */
package com.ixvilor.siafepolv3.Models

class NotificacionFaltantes(
    var status:Boolean?=null,
    var msj:String?=null,
    var id_db_cels:List<Long>
)
