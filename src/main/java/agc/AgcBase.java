package agc;

public abstract class AgcBase {
    static {
        // Forces j9.a_2 to be initialized.
        Object loaded = j9.a_2.a;
    }

    /**
     * Single-method callback, so it can be given as a lambda.
     */
    public interface InitCallback {
        void onInitialized();
    }
}
