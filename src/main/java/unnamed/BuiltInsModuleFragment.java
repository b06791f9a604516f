/*
 * A built-ins package fragment whose customizer is created on first read through a LazyValue built
 * from the module context. The same customizer serves as both the built-ins customizer and the
 * class metadata provider. Additional class descriptors are the inherited ones followed by an
 * AdditionalDescriptors made from the module context and module.
 */
package unnamed;

public final class BuiltInsModuleFragment extends PackageFragmentBase {
    /**
     * Property reference for "customizer" that the lazy delegate receives together with the
     * LazyValue when getCustomizer reads it.
     */
    public static final KProperty[] properties = {new MutablePropertyRef(BuiltInsModuleFragment.class, "customizer", "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;", 0)};
    public CustomizerFactory customizerFactory;
    public final LazyValue customizerLazy;

    public final JvmBuiltInsCustomizer getCustomizer() {
        // Reads through LazyValue, so CustomizerInit supplies the instance and both overriding
        // getters below return whatever this yields.
        JvmBuiltInsCustomizer jvmBuiltInsCustomizer = (JvmBuiltInsCustomizer) LazyDelegate.getValue(this.customizerLazy, properties[0]);
        return jvmBuiltInsCustomizer;
    }

    @Override
    public final BuiltInsCustomizer getBuiltInsCustomizer() {
        return getCustomizer();
    }

    @Override
    public final Iterable getAdditionalClassDescriptors() {
        Iterable additionalClassDescriptors = super.getAdditionalClassDescriptors();
        Object defaults = AdditionalDescriptors.DEFAULT;
        ModuleInfo module = getModule();
        // getClass() throws NullPointerException here if getModule() returned null, before
        // AdditionalDescriptors is built.
        module.getClass();
        AdditionalDescriptors additionalDescriptors = new AdditionalDescriptors(this.moduleContext, module);
        // Order is kept: inherited descriptors come first, then the additional ones.
        return ListUtils.concat(additionalClassDescriptors, additionalDescriptors);
    }

    @Override
    public final ClassMetadataProvider getClassMetadataProvider() {
        return getCustomizer();
    }

    public BuiltInsModuleFragment(ModuleContext moduleContext) {
        super(moduleContext);
        // CustomizerInit gets this fragment and the module context; getCustomizer reaches it only
        // through the LazyValue below.
        CustomizerInit customizerInit = new CustomizerInit(this, moduleContext, (byte) 4);
        this.customizerLazy = new LazyValue(moduleContext, customizerInit);
    }
}
