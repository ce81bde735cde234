/*
 * Shows one of four fragments in the dash_contenedor view, chosen by the bottom navigation. Each
 * selection builds a new fragment and replaces whatever the container holds. The replaced fragment
 * is not added to the back stack.
 */
package com.ixvilor.siafepolv3.Activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvilor.siafepolv3.Fragments.InicioFragment
import com.ixvilor.siafepolv3.Fragments.MapaFragment
import com.ixvilor.siafepolv3.Fragments.PerfilFragment
import com.ixvilor.siafepolv3.Fragments.RegistrosFragment
import com.ixvilor.siafepolv3.R

/**
 * Hosts the four main screens, switched by the bottom navigation; it opens on Inicio.
 */
class DashboardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        val navegacion = findViewById<BottomNavigationView>(R.id.dash_navegacion)
        navegacion.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_inicio -> mostrar(InicioFragment())
                R.id.nav_registros -> mostrar(RegistrosFragment())
                R.id.nav_mapa -> mostrar(MapaFragment())
                R.id.nav_perfil -> mostrar(PerfilFragment())
            }
            // Returning true marks the tapped item as selected in the bar; false would leave the
            // highlight on the previous item.
            true
        }
        // A restored activity keeps the fragment it was showing.
        if (savedInstanceState == null) mostrar(InicioFragment())
    }

    private fun mostrar(fragment: Fragment) {
        // Without addToBackStack, Back leaves the activity instead of stepping through earlier
        // tabs.
        supportFragmentManager.beginTransaction().replace(R.id.dash_contenedor, fragment).commit()
    }
}
