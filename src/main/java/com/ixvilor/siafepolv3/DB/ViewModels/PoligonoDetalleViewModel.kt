/*
 * Wraps PoligonoDetalleRepository so screens can read, insert, delete and update PoligonoDetalle
 * rows, with each method passing its arguments unchanged to one repository call. Rows are fetched
 * either one at a time by id or as the set belonging to one parent id, through one of three query
 * variants.
 */
package com.ixvilor.siafepolv3.DB.ViewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoDetalleRepository

import java.util.concurrent.ExecutionException

class PoligonoDetalleViewModel @Throws(InterruptedException::class, ExecutionException::class) constructor(
    application: Application
) : AndroidViewModel(application) {
    private val r = PoligonoDetalleRepository(application)
    /**
     * Loaded once in the constructor, and later writes through this view model do not update it.
     */
    val elementos: List<PoligonoDetalle> = r.getAllElements()

    fun guarda(item: PoligonoDetalle): Long? = r.insertar(item)
    @Throws(InterruptedException::class, ExecutionException::class)
    fun ver(id: Long): PoligonoDetalle? = r.getElemento(id)
    fun borrar(id: Long) = r.borrar(id)
    fun borrarTabla() = r.truncate()
    fun borrarDetalles(id: Long) =
        r.borrarDetallesPoligonos(id)

    fun elementosDeElementoPrimario(element_primary_id: Long): List<PoligonoDetalle>? =
        r.getOrderedElements(element_primary_id)

    @Throws(InterruptedException::class, ExecutionException::class)
    fun elementosDeElementoPrimarioDesc(element_primary_id: Long): List<PoligonoDetalle>? =
        r.getOrderedElementsDesc(element_primary_id)

    @Throws(InterruptedException::class, ExecutionException::class)
    fun elementosDeElementoPrimarioAsc(element_primary_id: Long): List<PoligonoDetalle>? =
        r.getAllElementsASC(element_primary_id)

    fun enviado(id: Long) = r.updateElementToEnviado(id)
    fun updateSecuencial(id: Long, newValor: Int) = r.updateSecuencial(id, newValor)
    fun updateDuracion(id: Long, newValor: Float) = r.updateDuracion(id, newValor)
}
