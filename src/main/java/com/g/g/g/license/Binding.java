package com.g.g.g.license;

// A name that a JsonDecoder walk binds: a field's name, or the value that marks the object to read.
public final class Binding {
    private final String name;

    private Binding(String name) {
        this.name = name;
    }

    public static Binding of(String name) {
        return new Binding(name);
    }

    String name() {
        return name;
    }

    // Turns the JSON text read for this binding into a Boolean or a number where it reads as one.
    public Object convert(Object text) {
        if (text == null) {
            return null;
        }
        String s = String.valueOf(text);
        if (s.equals("true") || s.equals("false")) {
            return Boolean.valueOf(s);
        }
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            // not a whole number
        }
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return s;
        }
    }
}
