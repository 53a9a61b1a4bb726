/*
 * Opens each activated hyperlink of the manual-login text in the browser.
 */
package com.y.J.U.feedback;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// Opens the links of the manual-login text in the browser.
final class LinkClickListener implements HyperlinkListener {

    LinkClickListener(LoginPanel panel, JEditorPane pane) {
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // A link whose href gives no URL falls back to its description text. Hover and exit
            // events are ignored.
            BrowserUtil.browse(event.getURL() != null ? event.getURL().toExternalForm() : event.getDescription());
        }
    }
}
