/*
 * Adds one request header per accepted string to a Request.Builder, using the header name fixed at
 * construction.
 */
package unnamed;

import java.util.function.Consumer;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.internal._HeadersCommonKt;

public final class StringAcceptor implements Consumer {
    public final Request.Builder holder;
    public final String key;

    public StringAcceptor(Request.Builder holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void accept(Object object) {
        String value = (String) object;
        String name = key;
        name.getClass();
        value.getClass();
        Headers.Builder entry = holder.getHeaders$okhttp();
        entry.getClass();
        // Name and value are both checked before anything is added, so a rejected header leaves
        // the builder unchanged. commonAddLenient then appends, keeping any existing headers of
        // that name.
        _HeadersCommonKt.headersCheckName(name);
        _HeadersCommonKt.headersCheckValue(value, name);
        _HeadersCommonKt.commonAddLenient(entry, name, value);
    }
}
