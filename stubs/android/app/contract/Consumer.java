package app.contract;

/**
 * Stand-in for the library supertype of {@link Transformer} (its library is not identified):
 * something that takes values of type T. Nothing calls a member of it.
 */
public interface Consumer<T> {
}
