/*
 * Wraps a Room-style DAO for polygon records so that every query and update runs on a background
 * thread instead of the caller's. Each method builds a Callable around one DAO call and submits it
 * to a new single-thread executor. Methods that return data, and the update methods that call
 * future.get(), block until the work finishes and pass on its result or failure. The other write
 * methods only submit and return at once, so their changes may not be visible yet to a read issued
 * right after them. When the DAO is unavailable, each method falls back to 0L, an empty list, null
 * or no action.
 */
package com.ixvilor.siafepolv3.DB.Repositories

import android.app.Application
import com.ixvilor.siafepolv3.DB.AppDataBase
import com.ixvilor.siafepolv3.DB.Daos.PoligonoDao
import com.ixvilor.siafepolv3.DB.Entities.ActividadCompleta
import com.ixvilor.siafepolv3.DB.Entities.Poligono
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class PoligonoRepository(application: Application) {

    /**
     * Null when AppDataBase.getInstance returns null; every method below checks this with a safe
     * call instead of failing.
     */
    private val dao: PoligonoDao? = AppDataBase.getInstance(application)?.poligonoDao()

    /**
     * Blocks until the insert finishes; returns 0L when there is no DAO, otherwise whatever the
     * DAO's insert returns.
     */
    fun insertar(element: Poligono): Long? {
        val insertCallable = Callable {
            dao?.insert(element) ?: 0L
        }
        val future = Executors.newSingleThreadExecutor().submit(insertCallable)
        return future.get()
    }

    /**
     * The seven day strings go to the DAO in the same order; the call returns before the delete
     * runs, because the future is never awaited.
     */
    fun truncateTable7dias(dia1: String, dia2: String, dia3: String, dia4: String, dia5: String, dia6: String, dia7: String) {
        val deleteCallable = Callable {
            dao?.truncateTable7dias(dia1, dia2, dia3, dia4, dia5, dia6, dia7)
        }
        Executors.newSingleThreadExecutor().submit(deleteCallable)
    }

    /**
     * Waits for the query; yields an empty list rather than null when the DAO is missing.
     */
    fun paraborrar(dia1: String, dia2: String, dia3: String, dia4: String, dia5: String, dia6: String, dia7: String): List<Poligono> {
        val getElementsCallable = Callable {
            dao?.paraborrar(dia1, dia2, dia3, dia4, dia5, dia6, dia7) ?: emptyList()
        }
        val future = Executors.newSingleThreadExecutor().submit(getElementsCallable)
        return future.get()
    }

    fun truncate() {
        val deleteCallable = Callable {
            dao?.truncateTable()
        }
        Executors.newSingleThreadExecutor().submit(deleteCallable)
    }

    fun borrar(id: Long) {
        val deleteCallable = Callable {
            dao?.borrar(id)
        }
        Executors.newSingleThreadExecutor().submit(deleteCallable)
    }

    /**
     * future.get() wraps any DAO exception in ExecutionException; the other blocking methods
     * behave the same even though only this one declares it.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getAllElements(): List<Poligono> {
        val getElementsCallable = Callable {
            dao?.getAllElements() ?: emptyList()
        }
        val future = Executors.newSingleThreadExecutor().submit(getElementsCallable)
        return future.get()
    }

    fun getElemento(id: Long): Poligono? {
        val getElementCallable = Callable {
            dao?.getElement(id)
        }
        val future = Executors.newSingleThreadExecutor().submit(getElementCallable)
        return future.get()
    }

    /**
     * Unlike the other single-field updates, this one waits on the future, so the change is stored
     * once the method returns.
     */
    fun updateElementToEnviado(id: Long) {
        val updateCallable = Callable<Unit> {
            dao?.updateElementToEnviado(id)
        }
        val future = Executors.newSingleThreadExecutor().submit(updateCallable)
        future.get()
    }

    /**
     * Fire-and-forget, like updateDuracion, updateCoordenadas and updateHa: separate executors
     * give no ordering between two quick updates to the same id.
     */
    fun updateClave(id: Long, newValor: String) {
        val updateCallable = Callable<Unit> {
            dao?.updateClave(id, newValor)
        }
        Executors.newSingleThreadExecutor().submit(updateCallable)
    }

    fun updateDuracion(id: Long, newValor: Float) {
        val updateCallable = Callable<Unit> {
            dao?.updateDuracion(id, newValor)
        }
        Executors.newSingleThreadExecutor().submit(updateCallable)
    }

    fun updateCoordenadas(id: Long, newLat: Double, newLon: Double) {
        val updateCallable = Callable<Unit> {
            dao?.updateCoordenadas(id, newLat, newLon)
        }
        Executors.newSingleThreadExecutor().submit(updateCallable)
    }

    fun updateHa(id: Long, newValor: Float) {
        val updateCallable = Callable<Unit> {
            dao?.updateHa(id, newValor)
        }
        Executors.newSingleThreadExecutor().submit(updateCallable)
    }

    /**
     * Returns null, not an empty list, when the DAO is missing; getElementosporfecha does the
     * same.
     */
    fun obtenerFaltantes(): List<Poligono>? {
        val getElementsCallable = Callable {
            dao?.obtenerFaltantes()
        }
        val future = Executors.newSingleThreadExecutor().submit(getElementsCallable)
        return future.get()
    }

    fun getElementosporfecha(fecha: String): List<Poligono>? {
        val getElementsCallable = Callable {
            dao?.getElementosporfecha(fecha)
        }
        val future = Executors.newSingleThreadExecutor().submit(getElementsCallable)
        return future.get()
    }

    fun getElementosportipo(id: Long): List<Poligono> {
        val getElementsCallable = Callable {
            dao?.getElementosportipo(id) ?: emptyList()
        }
        val future = Executors.newSingleThreadExecutor().submit(getElementsCallable)
        return future.get()
    }

    /**
     * Blocks so that the location, precision and both strings are written together before the
     * caller continues.
     */
    fun updateCompletar(id: Long, lat: Double, lon: Double, presicion: Double, cla: String, ref: String) {
        val updateCallable = Callable<Unit> {
            dao?.completar(id, lat, lon, presicion, cla, ref)
        }
        val future = Executors.newSingleThreadExecutor().submit(updateCallable)
        future.get()
    }

    fun getActividadCompleta(id: Long): ActividadCompleta? {
        val getActivityCallable = Callable {
            dao?.obtenerAcitivadCompleta(id)
        }
        val future = Executors.newSingleThreadExecutor().submit(getActivityCallable)
        return future.get()
    }

    /**
     * Null when the DAO is missing; otherwise the list the DAO returns.
     */
    fun obtenerAcitivadCompletaSinEnviar(): List<ActividadCompleta>? {
        val getActivityCallable = Callable {
            dao?.obtenerAcitivadCompletaSinEnviar()
        }
        val future = Executors.newSingleThreadExecutor().submit(getActivityCallable)
        return future.get()
    }

}
