/*
 * Mutable holder whose Long ids all default to zero, while every String field must be supplied and
 * is non-null.
 */
package com.ixvilor.siafepolv3.Models

class User (

    var user_id:Long=0,
    var username:String,
    var nombre:String,
    var apellido_paterno:String,
    var apellido_materno:String,
    var estado_id:Long=0,
    var junta_id:Long=0,
    var junta:String,
    var personal_id:Long=0,
    var junta_sicafi_id:Long=0,
    var email:String

)
