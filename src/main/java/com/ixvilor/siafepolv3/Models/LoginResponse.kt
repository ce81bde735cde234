/*
 * Pairs a success flag and a message string with a required User value.
 */
package com.ixvilor.siafepolv3.Models

class LoginResponse (var success:Boolean, var msj:String,var data:User)
