package com.ixvilor.siafepolv3.App

import retrofit2.Retrofit

// The system property points the app at another backend, such as the stand-in on this machine.
internal val BASE_URL: String = System.getProperty("siafepol.base_url") ?: "https://backend.example/api/"
internal var retrofit: Retrofit? = null

/**
 * Reading this before MyApp.onCreate throws a NullPointerException; once read, the value stays
 * cached.
 */
val services by lazy {
    MyApp.service!!
}

val preferences by lazy {
    MyApp.prefs!!
}

/**
 * Threshold values shared across the app; their units are not stated here.
 */
val  presicion_permitida: Float = 20f
val distancia_permitida: Double = 1000.0
var f_name = ""
var api_key = "YOUR_API_KEY"
var nivel = "3"
