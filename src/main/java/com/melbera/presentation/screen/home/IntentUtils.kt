package com.melbera.presentation.screen.home

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.m_2
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.PurchaseDialog

/** Home's ways out: the editor for a new design, and the upsell. */
object IntentUtils {
    /** Extra under which the editor gets the design that a banner names. */
    const val TEMPLATE_URL = "TEMPLATE_URL"

    /** Opens the editor: blank, or with the design [templateUrl] names. */
    fun loadSaveOrderActivity(context: Context, templateUrl: String? = null) {
        val intent = Intent().setClassName(context, m_2.EDITOR_ACTIVITY)
        templateUrl?.let { intent.putExtra(TEMPLATE_URL, it) }
        context.startActivity(intent)
    }

    /** Shows the upsell. */
    fun loadPurchaseDialog(fragmentManager: FragmentManager?) {
        fragmentManager?.let { PurchaseDialog().show(it, "DownloadDialog") }
    }
}

/** The home rows stack vertically. */
internal fun RecyclerView.setupLayout() {
    layoutManager = LinearLayoutManager(context)
}
