/*
 * Singleton supplier that wraps one MeasurementFlags in a ValueHolder, and get returns that
 * object. isEnabled reads the static MeasurementFlags.flag and unboxes it, so a null flag value
 * throws.
 */
package unnamed;

public final class SupplierHolder implements InstanceSupplier {
	public static final SupplierHolder instance;
	public final ValueHolder holder;

	static {
		SupplierHolder created = new SupplierHolder();
		instance = created;
	}

	// § __init
	public SupplierHolder() {
		MeasurementFlags flags = new MeasurementFlags();
		this.holder = new ValueHolder(flags);
	}

	// § isEnabled
	public static boolean isEnabled() {
		MeasurementFlags flags = (MeasurementFlags)instance.holder.value;
		Boolean enabled = (Boolean)MeasurementFlags.flag.get();
		return ((Boolean)enabled).booleanValue();
	}

	// § get
	@Override
	public final Object get() {
		return (MeasurementFlags)this.holder.value;
	}
}
