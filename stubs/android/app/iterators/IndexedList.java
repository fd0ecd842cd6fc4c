package app.iterators;

/**
 * Stand-in for the list type {@link ReadOnlyIterator} walks (its library is not identified): a
 * size and positional reads, the two members the iterator calls.
 */
public interface IndexedList<T> {
    int size();

    T get(int index);
}
