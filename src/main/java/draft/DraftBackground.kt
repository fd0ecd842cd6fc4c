/*
 * Background of a draft: a position defaulting to zero plus an optional image path.
 */
package draft

data class DraftBackground (
    val position: Int = 0,
    val imagePath: String?
)
