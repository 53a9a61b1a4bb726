/*
 * Opens a description link in the browser when it is clicked; entering or leaving a link does
 * nothing. The address used is the event's description text, not its parsed URL.
 */
package com.g.g.g.feedback;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the links of the description in the browser.
 */
final class DescriptionLinkListener implements HyperlinkListener {
    DescriptionLinkListener(LoginPanel panel, JEditorPane pane) {
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            BrowserUtil.browse(event.getDescription());
        }
    }
}
