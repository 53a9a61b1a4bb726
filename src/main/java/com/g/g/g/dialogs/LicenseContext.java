package com.g.g.g.dialogs;

import com.app.plugin.core.AppContext;
import com.app.plugin.core.EntityRecord;
import java.util.Collection;
import org.jetbrains.annotations.Nullable;

// The licensable items of the plug-in list and what is known of each.
public interface LicenseContext {
    // Handed to the account session of the list.
    Object getSourceInfo();

    @Nullable
    AppContext getCurrent();

    @Nullable
    AppContext getFirstItem();

    Collection<AppContext> getAllItems();

    @Nullable
    String getSelectedTitle();

    @Nullable
    EntityRecord getRecord(AppContext item);

    String getDisplayName(AppContext item);
}
