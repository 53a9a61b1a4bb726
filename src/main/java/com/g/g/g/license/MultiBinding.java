package com.g.g.g.license;

import java.util.ArrayDeque;
import java.util.Deque;

// Reads fields of the first object that holds the self binding's name as a value:
// the one field's text, or the texts of all in the bindings' order.
final class MultiBinding implements JsonHandler {
    private final Binding[] fields;
    private final Binding self;
    private final Deque<Object[]> texts = new ArrayDeque<>();
    private final Deque<Boolean> holds = new ArrayDeque<>();
    private Object[] found;

    MultiBinding(Binding[] fields, Binding self) {
        this.fields = fields;
        this.self = self;
    }

    Object value() {
        if (found == null) {
            return null;
        }
        return found.length == 1 ? found[0] : found;
    }

    @Override
    public boolean startObject(String name) {
        texts.push(new Object[fields.length]);
        holds.push(Boolean.FALSE);
        return true;
    }

    @Override
    public boolean endObject(String name) {
        Object[] read = texts.pop();
        if (!holds.pop()) {
            return true;
        }
        found = read;
        return false;
    }

    @Override
    public boolean scalarValue(String field, String text) {
        Object[] read = texts.peek();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].name().equals(field)) {
                read[i] = text;
            }
        }
        if (self.name().equals(text)) {
            holds.pop();
            holds.push(Boolean.TRUE);
        }
        return true;
    }
}
