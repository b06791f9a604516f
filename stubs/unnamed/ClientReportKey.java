// Stand-in: Sentry's ClientReportKey (package-private in io.sentry.clientreport): a discard reason and a data
// category, under the field names R8 left in MultiTypeHolder.
package unnamed;

import java.util.Objects;

public final class ClientReportKey {
    public final String a;
    public final String b_2;

    public ClientReportKey(String reason, String category) {
        this.a = reason;
        this.b_2 = category;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClientReportKey && a.equals(((ClientReportKey) other).a) && b_2.equals(((ClientReportKey) other).b_2);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b_2);
    }
}
