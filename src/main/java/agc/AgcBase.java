/*
 * Abstract base whose only member is a nested, no-argument initialization callback interface.
 */
package agc;

public abstract class AgcBase {
    public interface InitCallback {
        void onInitialized();
    }
}
