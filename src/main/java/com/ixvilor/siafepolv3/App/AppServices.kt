/*
 * Declares the backend calls that Retrofit turns into HTTP POST requests. These are login, catalog
 * download, sending or resending one activity, and sending a batch of activities. Each method
 * returns a Call that the caller must execute or enqueue.
 */
package com.ixvilor.siafepolv3.App

import com.ixvilor.siafepolv3.DB.Entities.ActividadCompleta
import com.ixvilor.siafepolv3.Models.CatalogosResponse
import com.ixvilor.siafepolv3.Models.LoginResponse
import com.ixvilor.siafepolv3.Models.Notificacion
import com.ixvilor.siafepolv3.Models.NotificacionFaltantes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppServices {

    /**
     * Form-encoded, so username and password travel as form fields rather than as a JSON body.
     */
    @FormUrlEncoded
    @POST("login/siafepol")
    fun iniciarsession(
            @Field("username") username:String,
            @Field("password") password:String
    ): Call<LoginResponse>


    @FormUrlEncoded
    @POST("siafepolv3/catalogos/")
    fun getCatalogos(
        @Field("user_id") user_id:Long
    ): Call<CatalogosResponse>

    /**
     * The ActividadCompleta body is serialized by the Gson converter registered in MyApp.
     */
    @POST("siafepolv3/store")
    fun sendActividad(
        @Body data: ActividadCompleta
    ): Call<Notificacion>

    @POST("siafepolv3/restore")
    fun resendActividad(
        @Body data: ActividadCompleta
    ): Call<Notificacion>

    /**
     * Sends a whole list of activities in one request and gets a single NotificacionFaltantes
     * back.
     */
    @POST("siafepolv3/masivo")
    fun sendFaltantes(
        @Body data: List<ActividadCompleta>
    ): Call<NotificacionFaltantes>

}
