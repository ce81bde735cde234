/*
 * Status and message may stay null, and id_db_cel defaults to zero.
 */
package com.ixvilor.siafepolv3.Models

class Notificacion(

    var status:Boolean?=null,
    var msj:String?=null,
    var id_db_cel:Long=0
)
