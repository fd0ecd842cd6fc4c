package agc;

/**
 * Stand-in for the AGConnect SDK's configuration type (the SDK is not on Maven Central): the
 * options an instance is built from. The app reads no member of it.
 */
public interface ServiceProvider {
}
