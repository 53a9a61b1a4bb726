package com.g.g.g.license;

// A stamped (ticket) licence: the built files only test for it with instanceof.
public interface DateStampable {
}
