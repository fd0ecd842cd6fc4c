package app.gallery;

/**
 * The generated component implements this. BaseHiltFragment casts to it to inject GalleryFragment.
 */
public interface FragmentInjector {
    public void injectFragment(GalleryFragment gallery_fragment);
}
