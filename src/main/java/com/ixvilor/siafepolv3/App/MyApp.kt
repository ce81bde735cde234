/*
 * Sets up shared state when the app process starts. onCreate creates the preferences wrapper, then
 * builds the Retrofit client and the AppServices implementation. The top-level services and
 * preferences values read the companion fields lazily, so they must not be touched before
 * MyApp.onCreate has run.
 */
package com.ixvilor.siafepolv3.App

import android.app.Application
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The system property points the app at another backend, such as the stand-in on this machine.
internal val BASE_URL: String = System.getProperty("siafepol.base_url") ?: "https://backend.example/api/"
/**
 * Kept at top level so the Retrofit instance is built only once per process.
 */
internal var retrofit: Retrofit? = null

/**
 * The value is resolved on first access. If service is still null at that point, the !! throws and
 * the lazy stays uninitialized.
 */
val services by lazy {
    MyApp.service!!
}

val preferences by lazy {
    MyApp.prefs!!
}

val  presicion_permitida: Float = 20f
val distancia_permitida: Double = 1000.0
var f_name = ""
var api_key = "YOUR_API_KEY"
var nivel = "3"

class MyApp : Application() {

    companion object {
        var prefs: MySharedPreferences? = null
        var service: AppServices? = null
    }

    override fun onCreate() {
        super.onCreate()
        prefs = MySharedPreferences(applicationContext)

        getHttpInstance()
    }

    fun getHttpInstance() {

        // The client is built only when no Retrofit instance exists yet.
        if (retrofit == null) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BASIC

            val client = OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(0, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .build()

            retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }
        // This runs on every call, even when retrofit was already built.
        service = retrofit!!.create(AppServices::class.java)
    }
}
