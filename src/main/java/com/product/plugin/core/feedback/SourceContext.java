package com.product.plugin.core.feedback;

import com.g.g.g.feedback.Context;
import com.g.g.g.license.FeedbackSource;

// The account session of a page opened from a source, with that source's info.
public class SourceContext extends Context {
    private final Object sourceInfo;
    private final FeedbackSource source;

    public SourceContext(Object sourceInfo, FeedbackSource source) {
        this.sourceInfo = sourceInfo;
        this.source = source;
    }
}
