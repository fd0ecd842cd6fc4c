/*
 * Holds one integer code; as a plain class, two instances compare equal only by reference.
 */
package model


class ResultCode(val code: Int)
