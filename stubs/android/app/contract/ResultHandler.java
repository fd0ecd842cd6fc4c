package app.contract;

/**
 * Stand-in for the library supertype of {@link Callback} (its library is not identified, and no
 * served package holds the name): a handler of a result of type R. Nothing calls a member of it.
 */
public interface ResultHandler<R> {
}
