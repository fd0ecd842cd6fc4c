package addresource;

import app.editor.resource.ResourceSheetFragment;

/** The fragment component's injection of the editor's resource sheet. */
public interface AddResourceFragmentInjector {
    void injectResourceSheetFragment(ResourceSheetFragment fragment);
}
