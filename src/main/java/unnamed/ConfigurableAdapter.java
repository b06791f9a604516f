package unnamed;

/**
 * Adds no behaviour; context and active go unchanged to u0.
 */
public class ConfigurableAdapter extends u0 implements mq1 {
    public ConfigurableAdapter(ie1 context, boolean active) {
        super(context, active);
    }
}
