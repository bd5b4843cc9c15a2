package app.di;

import function.ComponentMarker;

import viewmodel.ViewModelMaps;

/**
 * Base of ViewModelMapModule, which supplies getViewModelMap.
 */
public abstract class ViewModelMapBase implements ViewModelMaps.EntryPoint, ComponentMarker
{
}
