package com.ixvilor.siafepolv3.Activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvilor.siafepolv3.R

class FormCampoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_campo)
    }
}
