package unnamed;

import java.util.function.Consumer;

public final class StringAcceptor implements Consumer {
    public final RequestBuilder holder;
    public final String key;

    public StringAcceptor(RequestBuilder holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    /**
     * Both name and value must be non-null and pass validation before the header is appended to
     * holder's HeaderMap.
     */
    @Override
    public final void accept(Object object) {
        String value = (String) object;
        String name = key;
        name.getClass();
        value.getClass();
        HeaderMap entry = (HeaderMap) holder.headers;
        entry.getClass();
        HeaderUtils.validateName(name);
        HeaderUtils.validateValue(value, name);
        HeaderUtils.append(entry, name, value);
    }
}
