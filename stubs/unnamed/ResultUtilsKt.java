// Stand-in: the Result and Closeable helpers' other name; its members are ResultChecks'.
package unnamed;

public final class ResultUtilsKt extends ResultChecks {
    private ResultUtilsKt() {
    }
}
