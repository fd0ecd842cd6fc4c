/*
 * Function object that passes each color list on to the wrapped lambda unchanged.
 */
package selrevio

class ListCallbackAdapter(private val callback: (List<Int>)->Unit): ((List<Int>)->Unit) {
    override fun invoke(colors: List<Int>) {
        callback(colors)
    }
}
