/*
 * Both ids default to zero, and every other field is nullable and starts as null.
 */
package com.ixvilor.siafepolv3.Models

class UbicacionCercana(
var campo_id:Long=0,
var lote_id:Long=0,
var nombre:String?=null,
var latitud:Double?=null,
var longitud:Double?=null,
var distancia:Double?=null,
var cardinal:String?=null
)
