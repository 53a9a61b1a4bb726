package com.app.cache.store;

import com.intellij.ide.nls.NlsMessages;

import java.lang.reflect.InvocationHandler;
import java.util.Date;

// Handler of the Function proxy that writes a date of a licence notice.
final class DateFormatter {
    static final InvocationHandler HANDLER = (proxy, method, args) -> NlsMessages.formatDateLong((Date) args[0]);

    private DateFormatter() {
    }
}
