/*
 * Exposes Campo records to UI code through CampoRepository, and every method is a direct one-call
 * delegate. Both list fields are read once when the view model is constructed, so the plain list
 * keeps that snapshot while the LiveData one can deliver later changes to observers.
 */
package com.ixvilor.siafepolv3.DB.ViewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.ixvilor.siafepolv3.DB.Entities.Campo
import com.ixvilor.siafepolv3.DB.Repositories.CampoRepository

import java.util.concurrent.ExecutionException

class CampoViewModel @Throws(InterruptedException::class, ExecutionException::class) constructor(
    application: Application
) : AndroidViewModel(application) {
    private val r = CampoRepository(application)
    val elementos: LiveData<List<Campo>> = r.getElementos()
    /**
     * Null when the repository returns none, and guarda or borrar do not refresh it.
     */
    val allElementos: List<Campo>? = r.getAllElementos()

    fun borrar() {
        r.truncate()
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun guarda(item: Campo): Long? = r.insertar(item)
    fun ver(id: Long): Campo? = r.getElemento(id)
    @Throws(InterruptedException::class, ExecutionException::class)
    fun buscar(argumento: String): List<Campo>? = r.getElementosBuscar(argumento)
    fun updateCoordenadas(id: Long, latitud: Double, longitud: Double) =
        r.updateCoordenadas(id, latitud, longitud)
}
