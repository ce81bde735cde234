/*
 * Wraps a nullable Room-style DAO for Campo rows and runs each query on a fresh single-thread
 * executor. Reads and inserts call get() and block the caller until the result is back. truncate
 * and updateCoordenadas return before the write runs. getElementos is the one method that returns
 * LiveData straight from the DAO, with no executor.
 */
package com.ixvilor.siafepolv3.DB.Repositories

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvilor.siafepolv3.DB.AppDataBase
import com.ixvilor.siafepolv3.DB.Daos.CampoDao
import com.ixvilor.siafepolv3.DB.Entities.Campo

import java.util.concurrent.Callable
import java.util.concurrent.Executors

class CampoRepository(application: Application) {

    /**
     * Null when the database instance or its DAO is null; every method then falls back to 0, an
     * empty list, null or doing nothing instead of throwing.
     */
    private val dao : CampoDao? = AppDataBase.getInstance(application)?.campoDao()

    fun insertar(item : Campo) : Long? {

        val newID : Callable<Long> = Callable<Long> {

            dao?.insert(item) ?: 0
        }

        // get() blocks the calling thread until the insert finishes, so the returned id is final;
        // an exception from the DAO reaches the caller wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(newID).get()

    }



    fun truncate() {

        val query : Callable<Unit?> = Callable<Unit?> {

             dao?.truncateTable()
        }

        // The Future is dropped, so the caller does not wait, and a read issued straight after may
        // run before the table is emptied.
        Executors.newSingleThreadExecutor().submit(query)

    }


    fun getElementos() : LiveData<List<Campo>>{

        // The fallback MutableLiveData never receives a value, so observers see nothing rather
        // than an empty list.
        return dao?.getOrderedElements() ?: MutableLiveData()

    }

    fun getAllElementos() : List<Campo>?{

        val queryBBDD: Callable<List<Campo>?> = Callable<List<Campo>?> {

            dao?.getAllElements() ?: listOfNotNull<Campo>()
        }

        return Executors.newSingleThreadExecutor().submit(queryBBDD).get()

    }

    fun getElemento(id : Long) : Campo? {

        val queryBBDD: Callable<Campo?> = Callable<Campo?> {

            dao?.getElement(id)
        }

        return Executors.newSingleThreadExecutor().submit(queryBBDD).get()
    }


    fun getElementosBuscar(argumento: String) : List<Campo>?{

        val queryBBDD: Callable<List<Campo>?> = Callable<List<Campo>?> {

            dao?.getElementForSearch(argumento) ?: listOfNotNull<Campo>()
        }

        return Executors.newSingleThreadExecutor().submit(queryBBDD).get()

    }

    fun updateCoordenadas(id: Long, latitud: Double, longitud: Double) {

        val query : Callable<Unit> = Callable<Unit> {

            dao?.updateCoordenadas(id, latitud, longitud)
        }

        Executors.newSingleThreadExecutor().submit(query)


    }

}
