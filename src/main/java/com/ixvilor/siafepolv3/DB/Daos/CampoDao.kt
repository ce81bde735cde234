/*
 * Room queries over the campos table: a LiveData list sorted by longitud, plain reads, a substring
 * search, replace-on-conflict inserts, a coordinate update and a full wipe.
 */
package com.ixvilor.siafepolv3.DB.Daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvilor.siafepolv3.DB.Entities.Campo

@Dao
interface CampoDao {

    /**
     * The LiveData emits again whenever the table changes, listing the highest longitud first.
     */
    @Query("SELECT * FROM ${Campo.TABLE_NAME} ORDER BY longitud DESC")
    fun getOrderedElements(): LiveData<List<Campo>>

    @Query("SELECT * FROM ${Campo.TABLE_NAME}")
    fun getAllElements(): List<Campo>

    @Query("SELECT * FROM ${Campo.TABLE_NAME} WHERE id = :id")
    fun getElement(id: Long): Campo

    /**
     * argumento is wrapped in % on both sides, so "ta" matches any nombre, id, municipio or estado
     * containing it; an empty argumento matches every row through the non-null id.
     */
    @Query("SELECT * FROM ${Campo.TABLE_NAME} WHERE nombre  LIKE '%' || :argumento || '%' OR id  LIKE '%' || :argumento || '%' OR municipio_nombre LIKE '%' || :argumento || '%' OR estado_nombre LIKE '%' || :argumento || '%'")
    fun getElementForSearch(argumento: String): List<Campo>

    /**
     * The id is not generated, so inserting a Campo whose id already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: Campo): Long

    @Query("UPDATE ${Campo.TABLE_NAME} SET latitud = :latitud, longitud = :longitud WHERE id = :id")
    fun updateCoordenadas(id: Long, latitud: Double, longitud: Double)

    @Query("DELETE FROM ${Campo.TABLE_NAME}")
    fun truncateTable()

}
