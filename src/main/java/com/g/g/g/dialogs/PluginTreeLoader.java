package com.g.g.g.dialogs;

import com.g.g.g.feedback.AuthSession;
import com.g.g.g.feedback.Context;

// Bound to the list's session; its one caller hands it nothing else, so what it would load cannot be told and it does nothing.
final class PluginTreeLoader implements AuthSession.Listener {
    PluginTreeLoader(Context context) {
    }
}
