package views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays the list out as one vertical column. */
fun setupRecyclerView(list: RecyclerView) {
    list.layoutManager = LinearLayoutManager(list.context)
}
