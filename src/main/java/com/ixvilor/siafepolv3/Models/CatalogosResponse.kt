/*
 * Holds one read-only list of Campo entities, which is set at construction.
 */
package com.ixvilor.siafepolv3.Models

import com.ixvilor.siafepolv3.DB.Entities.Campo

class CatalogosResponse(
    val campos: List<Campo>
)
