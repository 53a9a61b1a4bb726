package com.product.plugin.core.feedback;

import com.g.g.g.feedback.Context;
import com.g.g.g.license.FeedbackSource;

// The account session of a page opened from a source.
public class SourceContext extends Context {
    public SourceContext(Object sourceInfo, FeedbackSource source) {
    }
}
