// Stand-in: compose-runtime's mutableStateOf (with the structural policy) under the R8 name DispatchLambda2's
// kind 15 and Mapper's two-step error state call it by: a gb5, the MutableState stand-in.
package unnamed;

final class j08 {
    private j08() {
    }

    static gb5 h(Object value) {
        return new gb5(value);
    }
}
