package unnamed;

public final class FloatSupplierAdapter implements FloatFunction, FunctionWithDelegate {
    public final ValueSupplier function;

    public FloatSupplierAdapter(ValueSupplier valueSupplier) {
        this.function = valueSupplier;
    }

    /**
     * Equal to any FloatFunction that also exposes a delegate equal to this function. hashCode
     * uses the same delegate, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatFunction) {
            if (obj instanceof FunctionWithDelegate) {
                FunctionDelegate functionDelegate = ((FunctionWithDelegate) obj).getFunctionDelegate();
                return this.function.equals(functionDelegate);
            }
            return false;
        }
        return false;
    }

    @Override // unnamed.FunctionWithDelegate
    public final FunctionDelegate getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override // unnamed.FloatFunction
    public final float invoke() {
        // The supplier must yield a Number, otherwise a ClassCastException is thrown.
        return ((Number) this.function.get()).floatValue();
    }
}
