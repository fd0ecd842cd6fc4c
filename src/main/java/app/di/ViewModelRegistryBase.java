package app.di;

import hilt.HiltComponent;
import viewmodels.ViewModelMapFactory;

/**
 * Supertype of ViewModelFactoryRegistry that ties it to MapEntryPoint. It declares nothing itself.
 */
public abstract class ViewModelRegistryBase implements ViewModelMapFactory.MapEntryPoint, HiltComponent {
}
