/*
 * Builds a view model lazily on the first getValue call and returns the cached instance after
 * that. The store, factory and extras producers run only on that first call. Their results go to
 * TaggedHolder, which gets or creates a model of the resolved class.
 */
package com.zendetor.support;

public final class ViewModelLazyDelegate implements LazyValue {
    public ScopedViewModel cachedValue;
    public final ClassReference viewModelClass;
    public final Producer factoryProducer;
    public final Producer storeProducer;
    public final Producer extrasProducer;

    public ViewModelLazyDelegate(ClassReference viewModelClass, Producer factoryProducer, Producer storeProducer, Producer extrasProducer) {
        Intrinsics.checkNotNullParameter(viewModelClass, "viewModelClass");
        this.viewModelClass = viewModelClass;
        this.factoryProducer = factoryProducer;
        this.storeProducer = storeProducer;
        this.extrasProducer = extrasProducer;
    }

    @Override // com.zendetor.support.LazyValue
    public final Object getValue() {
        ScopedViewModel viewModel = this.cachedValue;
        if (viewModel == null) {
            // The store is produced before the factory
            ModelStore store = (ModelStore) this.storeProducer.invoke();
            ModelFactory factory = (ModelFactory) this.factoryProducer.invoke();
            viewModel = new TaggedHolder(factory, store, (CreationParams) this.extrasProducer.invoke()).getOrCreateViewModel(ClassMapping.resolve(this.viewModelClass));
            // Because the model is cached, later calls skip the producers entirely, even if the
            // producers would now return different objects.
            this.cachedValue = viewModel;
        }
        return viewModel;
    }
}
