/*
 * Injection entry point that fills a GalleryFragment's dependencies.
 */
package app.gallery;

public interface FragmentInjector {
    public void injectGalleryFragment(GalleryFragment gallery_fragment);
}
