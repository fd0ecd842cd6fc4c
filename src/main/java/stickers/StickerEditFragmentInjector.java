package stickers;

/**
 * The name under which the application component lists this injector.
 */
public interface StickerEditFragmentInjector {
}
