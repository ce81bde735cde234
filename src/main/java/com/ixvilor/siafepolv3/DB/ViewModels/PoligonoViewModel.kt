/*
 * Gives screens access to Poligono rows and their ActividadCompleta views through
 * PoligonoRepository. Each call passes its arguments unchanged, except the date search, which adds
 * wildcards. elementos is fetched once at construction, so callers such as the home screen read a
 * count fixed at that moment.
 */
package com.ixvilor.siafepolv3.DB.ViewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.ixvilor.siafepolv3.DB.Entities.ActividadCompleta
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import com.ixvilor.siafepolv3.DB.Repositories.PoligonoRepository

import java.util.concurrent.ExecutionException

class PoligonoViewModel @Throws(InterruptedException::class, ExecutionException::class) constructor(
    application: Application
) : AndroidViewModel(application) {
    private val r = PoligonoRepository(application)
    val elementos: List<Poligono> = r.getAllElements()

    fun guarda(item: Poligono): Long? = r.insertar(item)
    fun ver(id: Long): Poligono? = r.getElemento(id)
    fun borrar(id: Long) = r.borrar(id)
    fun borrarTabla() = r.truncate()
    /**
     * The seven day strings go to the repository in the same positional order, and paraborrar
     * below takes the same seven arguments.
     */
    fun borrar7dias(
        dia1: String, dia2: String, dia3: String, dia4: String, dia5: String, dia6: String,
        dia7: String
    ) = r.truncateTable7dias(dia1, dia2, dia3, dia4, dia5, dia6, dia7)

    fun paraborrar(
        dia1: String,
        dia2: String,
        dia3: String,
        dia4: String,
        dia5: String,
        dia6: String,
        dia7: String
    ): List<Poligono> = r.paraborrar(dia1, dia2, dia3, dia4, dia5, dia6, dia7)

    fun enviado(id: Long) = r.updateElementToEnviado(id)
    fun updateClave(id: Long, newValor: String) = r.updateClave(id, newValor)
    fun updateDuracion(id: Long, newValor: Float) = r.updateDuracion(id, newValor)
    fun updateCoordenadas(id: Long, newLat: Double, newLon: Double) =
        r.updateCoordenadas(id, newLat, newLon)

    fun updateHa(id: Long, newValor: Float) = r.updateHa(id, newValor)
    fun faltantes(): List<Poligono>? = r.obtenerFaltantes()
    /**
     * Wraps the date in % on each side, so a fecha of X reaches the repository as %X%, which is a
     * substring pattern in SQL LIKE syntax rather than an exact value.
     */
    fun getElementosporfecha(fecha: String): List<Poligono>? =
        r.getElementosporfecha("%" + fecha + "%")

    fun getElementosportipo(id: Long): List<Poligono> = r.getElementosportipo(id)

    /**
     * All six values go to the repository in one updateCompletar call rather than through the
     * separate update methods above.
     */
    fun completar(
        id: Long,
        lat: Double,
        lon: Double,
        presicion: Double,
        cla: String,
        ref: String
    ) = r.updateCompletar(id, lat, lon, presicion, cla, ref)

    fun verRegCompleto(id: Long): ActividadCompleta? = r.getActividadCompleta(id)
    fun verAllRegsCompletoSinEnviar(): List<ActividadCompleta>? =
        r.obtenerAcitivadCompletaSinEnviar()
}
