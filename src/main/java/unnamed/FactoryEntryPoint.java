package unnamed;

/**
 * The activity's entry point to its view-model factory: the activity component implements it, and
 * MainActivity reads the view-model keys and the builder's components through it.
 */
public interface FactoryEntryPoint {
}
