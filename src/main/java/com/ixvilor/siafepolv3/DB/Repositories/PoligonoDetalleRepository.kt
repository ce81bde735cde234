/*
 * Runs PoligonoDetalle DAO calls off the calling thread, each on a new single-thread executor.
 * Reads, inserts and updateElementToEnviado block on get(), so their effects are complete when
 * they return. truncate, both delete methods, updateSecuencial and updateDuracion are submitted
 * without waiting. Each call has its own executor, so two unawaited calls issued back to back have
 * no set order. A following read may run before an unawaited write.
 */
package com.ixvilor.siafepolv3.DB.Repositories

import android.app.Application

import com.ixvilor.siafepolv3.DB.AppDataBase
import com.ixvilor.siafepolv3.DB.Daos.PoligonoDetalleDao
import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle

import java.util.concurrent.Callable
import java.util.concurrent.Executors

class PoligonoDetalleRepository(application: Application) {

    /**
     * May be null; each method then does nothing or returns 0, an empty list or null instead of
     * failing.
     */
    private val dao : PoligonoDetalleDao? = AppDataBase.getInstance(application)?.poligonoDetalleDao()

    fun insertar(element : PoligonoDetalle) : Long? {

        val newID : Callable<Long> = Callable<Long> {

            // Returns 0 when there is no DAO, so callers cannot tell a missing database from a
            // real id without checking for 0.
            dao?.insert(element) ?: 0
        }

        return Executors.newSingleThreadExecutor().submit(newID).get()

    }

    fun truncate() {

        val query : Callable<Unit?> = Callable<Unit?> {

            dao?.truncateTable()
        }

        Executors.newSingleThreadExecutor().submit(query)

    }


    fun borrar(id : Long) {

        val query : Callable<Unit?> = Callable<Unit?> {

            dao?.borrar(id)
        }

        // Not awaited: the row may still exist when this returns, and any DAO exception stays in
        // the discarded Future instead of reaching the caller.
        Executors.newSingleThreadExecutor().submit(query)

    }

    fun borrarDetallesPoligonos(id : Long) {

        val query : Callable<Unit?> = Callable<Unit?> {

            dao?.borrarDetallesPoligonos(id)
        }

        Executors.newSingleThreadExecutor().submit(query)

    }

    fun getAllElements() : List<PoligonoDetalle>{

        val query : Callable<List<PoligonoDetalle>> = Callable<List<PoligonoDetalle>> {

            // Non-null return type, so a missing DAO gives an empty list rather than null.
            dao?.getAllElements() ?: emptyList()
        }

        return Executors.newSingleThreadExecutor().submit(query).get()

    }

    fun getOrderedElements(elementPrincipalId : Long) : List<PoligonoDetalle> {

        val query: Callable<List<PoligonoDetalle>> = Callable<List<PoligonoDetalle>> {

            dao?.getOrderedElements(elementPrincipalId) ?: emptyList()
        }

        return Executors.newSingleThreadExecutor().submit(query).get()

    }

    fun getOrderedElementsDesc(elementPrincipalId : Long) : List<PoligonoDetalle> {

        val query: Callable<List<PoligonoDetalle>> = Callable<List<PoligonoDetalle>> {

            dao?.getOrderedElementsDesc(elementPrincipalId) ?: emptyList()
        }

        return Executors.newSingleThreadExecutor().submit(query).get()

    }


    fun getAllElementsASC(elementPrincipalId: Long) : List<PoligonoDetalle> {

        val query: Callable<List<PoligonoDetalle>> = Callable<List<PoligonoDetalle>> {

            dao?.getAllElementsASC(elementPrincipalId) ?: emptyList()
        }

        return Executors.newSingleThreadExecutor().submit(query).get()

    }


    fun getElemento(id : Long) : PoligonoDetalle? {

        val query: Callable<PoligonoDetalle?> = Callable<PoligonoDetalle?> {

            dao?.getElement(id)
        }

        return Executors.newSingleThreadExecutor().submit(query).get()
    }


    fun updateElementToEnviado(id: Long) {

        val queryEnviado: Callable<Unit> = Callable<Unit> {

            dao?.updateElementToEnviado(id)
        }

        // This is the only update that waits with get(). The row is marked as sent before the
        // caller continues, and a DAO failure is rethrown as an ExecutionException.
        Executors.newSingleThreadExecutor().submit(queryEnviado).get()

    }

    fun updateSecuencial(id: Long, newValor : Int) {

        val queryupdateSecuencial : Callable<Unit> = Callable<Unit> {

            dao?.updateSecuencial(id, newValor)
        }

        // Fire-and-forget. Renumbering several rows through repeated calls does not guarantee that
        // one write completes before the next, or before a later ordered read.
        Executors.newSingleThreadExecutor().submit(queryupdateSecuencial)

    }

    fun updateDuracion(id: Long, newValor : Float) {

        val queryupdateDuracion : Callable<Unit> = Callable<Unit> {

            dao?.updateDuracion(id, newValor)
        }

        // Like updateSecuencial, the new duration may not be stored yet when this returns.
        Executors.newSingleThreadExecutor().submit(queryupdateDuracion)

    }

}
