/*
 * Holds the integer booster value that each User's billing profile carries.
 */
package app.billing2

data class BillingProfile(val booster: Int)
