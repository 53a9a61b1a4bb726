package com.g.g.g.license;

// Receives the events of a JsonDecoder walk. startObject/startArray answer false to skip the part;
// the others answer false to stop the walk.
interface JsonHandler {
    boolean startObject(String name);

    boolean endObject(String name);

    boolean scalarValue(String field, String text);

    default boolean startArray(String name) {
        return true;
    }

    default boolean endArray(String name) {
        return true;
    }
}
