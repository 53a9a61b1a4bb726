package com.app.cache.store;

import java.lang.reflect.InvocationHandler;
import java.text.DateFormat;

// Handler of the Function proxy that writes a date of a licence notice.
final class DateFormatter {
    static final InvocationHandler HANDLER =
            (proxy, method, args) -> DateFormat.getDateInstance(DateFormat.LONG).format(args[0]);

    private DateFormatter() {
    }
}
