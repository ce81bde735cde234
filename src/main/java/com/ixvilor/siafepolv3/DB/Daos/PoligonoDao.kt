/*
 * Room queries over the poligonos table: inserts, per-field updates, lookups by id, date or type,
 * and deletion of rows whose created value matches none of seven patterns. A polygon moves through
 * status values: completar sets it to 2, the pending queries pick up rows with status 2, and
 * updateElementToEnviado sets it to 1. The @Transaction reads return ActividadCompleta, which
 * pairs a polygon with its detail points.
 */
package com.ixvilor.siafepolv3.DB.Daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvilor.siafepolv3.DB.Entities.ActividadCompleta
import com.ixvilor.siafepolv3.DB.Entities.Poligono

@Dao
interface PoligonoDao {

    @Query("SELECT * FROM ${Poligono.TABLE_NAME}")
    fun getAllElements(): List<Poligono>

    @Query("SELECT * FROM ${Poligono.TABLE_NAME} WHERE id = :id")
    fun getElement(id: Long):Poligono

    /**
     * With autoGenerate, a Poligono whose id is 0 gets a new id, which is returned here; a
     * non-zero existing id overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(element: Poligono): Long

    @Query("DELETE FROM ${Poligono.TABLE_NAME}")
    fun truncateTable()

    // Deletes every polygon not created on one of the seven given days
    @Query("DELETE FROM ${Poligono.TABLE_NAME} WHERE created NOT LIKE :dia1 AND created NOT LIKE :dia2 AND created NOT LIKE :dia3 AND created NOT LIKE :dia4 AND created NOT LIKE :dia5 AND created NOT LIKE :dia6 AND created NOT LIKE :dia7  ")
    fun truncateTable7dias(dia1:String,dia2:String,dia3:String,dia4:String,dia5:String,dia6:String,dia7:String)


    @Query("DELETE FROM ${Poligono.TABLE_NAME} WHERE id = :id")
    fun borrar(id: Long)


    /**
     * Uses the same filter as truncateTable7dias and returns the rows that call would delete. Each
     * dia is a LIKE pattern, so a day prefix ending in % keeps every created time on that day,
     * while a value without wildcards keeps only exact matches.
     */
    @Query("SELECT * FROM ${Poligono.TABLE_NAME} WHERE created NOT LIKE :dia1 AND created NOT LIKE :dia2 AND created NOT LIKE :dia3 AND created NOT LIKE :dia4 AND created NOT LIKE :dia5 AND created NOT LIKE :dia6 AND created NOT LIKE :dia7  ")
    fun paraborrar(dia1:String,dia2:String,dia3:String,dia4:String,dia5:String,dia6:String,dia7:String): List<Poligono>


    /**
     * ORDER BY id DESC lists the most recently inserted polygon first, because generated ids grow
     * with each insert.
     */
    @Query("SELECT * FROM ${Poligono.TABLE_NAME} WHERE created LIKE :fecha ORDER BY id DESC")
    fun getElementosporfecha(fecha:String): List<Poligono>

    @Query("SELECT * FROM ${Poligono.TABLE_NAME} WHERE tipo_id Like :id")
    fun getElementosportipo(id:Long): List<Poligono>

    /**
     * Status 2 is set by completar and replaced with 1 by updateElementToEnviado, so these are
     * completed polygons not yet marked as sent.
     */
    @Query("SELECT * FROM ${Poligono.TABLE_NAME} WHERE status LIKE 2")
    fun obtenerFaltantes(): List<Poligono>

    @Transaction
    @Query("SELECT * FROM ${Poligono.TABLE_NAME} WHERE id = :id")
    fun obtenerAcitivadCompleta(id: Long):ActividadCompleta

    /**
     * Returns at most one pending activity with its points; an empty list means nothing is
     * waiting.
     */
    @Transaction
    @Query("SELECT * FROM ${Poligono.TABLE_NAME} WHERE status LIKE 2 LIMIT 1")
    fun obtenerAcitivadCompletaSinEnviar():List<ActividadCompleta>

    /**
     * LIKE against the integer id has no wildcards, so it matches the same single row as id = :id,
     * as in the updates below.
     */
    @Query("UPDATE ${Poligono.TABLE_NAME} SET clave = :newValor WHERE id LIKE :id")
    fun updateClave(id: Long, newValor: String)

    @Query("UPDATE ${Poligono.TABLE_NAME} SET latitud = :newLat, longitud = :newLon WHERE id LIKE :id")
    fun updateCoordenadas(id: Long, newLat: Double, newLon: Double)

    @Query("UPDATE ${Poligono.TABLE_NAME} SET ha_calculada = :newValor WHERE id LIKE :id")
    fun updateHa(id: Long, newValor: Float)

    @Query("UPDATE ${Poligono.TABLE_NAME} SET duracion = :newValor WHERE id LIKE :id")
    fun updateDuracion(id: Long, newValor: Float)

    @Query("UPDATE ${Poligono.TABLE_NAME} SET status = 1 WHERE id LIKE :id")
    fun updateElementToEnviado(id: Long)

    /**
     * Fills in location, accuracy, clave_siafepol and referencia, and sets status 2, which makes
     * the row visible to obtenerFaltantes and obtenerAcitivadCompletaSinEnviar.
     */
    @Query("UPDATE ${Poligono.TABLE_NAME} SET latitud = :lat, longitud = :lon, accuracy = :presicion, clave_siafepol = :cla, referencia = :ref, status = 2 WHERE id LIKE :id")
    fun completar(id: Long, lat:Double, lon:Double, presicion:Double, cla:String, ref:String)

}
