package com.g.g.g.license;

// Reads the text of one field: of the object named by the path, or of the top object where there is no path.
final class SingleBinding implements JsonHandler {
    private final String path;
    private final Binding binding;
    private int depth;
    private int inside;
    Object value;

    SingleBinding(String path, Binding binding) {
        this.path = path;
        this.binding = binding;
    }

    @Override
    public boolean startObject(String name) {
        depth++;
        if (inside == 0 && (path == null ? depth == 1 : path.equals(name))) {
            inside = depth;
        }
        return path != null || depth == 1;
    }

    @Override
    public boolean endObject(String name) {
        if (inside == depth) {
            inside = 0;
        }
        depth--;
        return true;
    }

    @Override
    public boolean scalarValue(String field, String text) {
        if (depth != inside || !binding.name().equals(field)) {
            return true;
        }
        value = text;
        return false;
    }
}
