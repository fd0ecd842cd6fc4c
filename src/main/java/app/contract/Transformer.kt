package app.contract

interface Transformer<I, O> : Consumer<O>, Function1<I, O> {
    fun reset()
}
