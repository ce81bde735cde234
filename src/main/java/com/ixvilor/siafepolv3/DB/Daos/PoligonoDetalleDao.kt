/*
 * Room queries over poligonos_detalle, whose rows are the points of one polygon, linked by
 * poligono_id and ordered by secuencial_detalle. Points are read per polygon, renumbered or
 * retimed one at a time, deleted singly or per polygon, and marked as sent together.
 */
package com.ixvilor.siafepolv3.DB.Daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvilor.siafepolv3.DB.Entities.PoligonoDetalle

@Dao
interface PoligonoDetalleDao {

    @Query("SELECT * FROM ${PoligonoDetalle.TABLE_NAME}")
    fun getAllElements(): List<PoligonoDetalle>

    /**
     * Sorts the highest secuencial_detalle first; getOrderedElementsDesc gives the ascending
     * order.
     */
    @Query("SELECT * FROM ${PoligonoDetalle.TABLE_NAME} WHERE poligono_id = :element_principal_id ORDER BY secuencial_detalle DESC")
    fun getOrderedElements(element_principal_id:Long): List<PoligonoDetalle>

    @Query("SELECT * FROM ${PoligonoDetalle.TABLE_NAME} WHERE poligono_id = :element_principal_id ORDER BY secuencial_detalle ASC")
    fun getOrderedElementsDesc(element_principal_id:Long): List<PoligonoDetalle>

    /**
     * Has no ORDER BY, so the row order is whatever SQLite returns.
     */
    @Query("SELECT * FROM ${PoligonoDetalle.TABLE_NAME} WHERE poligono_id = :element_principal_id")
    fun getAllElementsASC(element_principal_id:Long): List<PoligonoDetalle>

    @Query("SELECT * FROM ${PoligonoDetalle.TABLE_NAME} WHERE id = :id")
    fun getElement(id: Long):PoligonoDetalle

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(element: PoligonoDetalle): Long

    @Query("DELETE FROM ${PoligonoDetalle.TABLE_NAME}")
    fun truncateTable()

    /**
     * No foreign key is declared, so deleting a Poligono leaves its points in place until this is
     * called.
     */
    @Query("DELETE FROM ${PoligonoDetalle.TABLE_NAME} WHERE poligono_id = :id")
    fun borrarDetallesPoligonos(id: Long)

    @Query("DELETE FROM ${PoligonoDetalle.TABLE_NAME} WHERE id = :id")
    fun borrar(id: Long)


    /**
     * Marks every point of the polygon as sent (status 1), mirroring
     * PoligonoDao.updateElementToEnviado for the parent row.
     */
    @Query("UPDATE ${PoligonoDetalle.TABLE_NAME} SET status = 1 WHERE poligono_id LIKE :element_principal_id")
    fun updateElementToEnviado(element_principal_id: Long)

    @Query("UPDATE ${PoligonoDetalle.TABLE_NAME} SET secuencial_detalle = :newValor WHERE id LIKE :id")
    fun updateSecuencial(id:Long, newValor:Int)


    @Query("UPDATE ${PoligonoDetalle.TABLE_NAME} SET duracion = :newValor WHERE id LIKE :id")
    fun updateDuracion(id:Long, newValor:Float)

}
