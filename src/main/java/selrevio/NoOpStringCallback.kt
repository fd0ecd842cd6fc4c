/*
 * Singleton string callback whose invoke ignores its argument entirely.
 */
package selrevio

object NoOpStringCallback : ((String)->Unit) {
    override fun invoke(p1: String) {
    }

}
