/*
 * Mutable holder whose id and total default to zero, while the name must be given.
 */
package com.ixvilor.siafepolv3.Models

class Catalogo(var id:Long=0,var nombre:String,var total:Int=0)
