/*
 * Joins ResultHandler and Function into one interface typed by a single Result.
 */
package app.contract

interface Callback<Result> : ResultHandler<Result>, Function<Result>
