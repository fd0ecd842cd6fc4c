package app.binding2

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The Background tool's binding (fragment_background) for Kotlin callers that name its views; Java's
 * constructors take no named arguments. The label is the AppCompatTextView that the constructor takes.
 */
fun CategoryItemBinding(rootLayout: ConstraintLayout, templatesView: RecyclerView, seeAllButton: CardView, viewLabel: TextView) =
    CategoryItemBinding(rootLayout, templatesView, seeAllButton, viewLabel as androidx.appcompat.widget.AppCompatTextView)
