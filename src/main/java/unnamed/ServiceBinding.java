/*
 * Holds a yg3 and a v71, both set once by the constructor.
 */
package unnamed;

public final class ServiceBinding {
    public final yg3 config;
    public final v71 scheduler;

    public ServiceBinding(yg3 config, v71 scheduler) {
        this.config = config;
        this.scheduler = scheduler;
    }
}
