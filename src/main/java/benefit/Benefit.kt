/*
 * Holds one benefit row's icon id, title, subtitle, count and count type.
 */
package benefit

data class Benefit(val icon: Int, val title: String, val subTitle: String, val count: String, val countType: String)
