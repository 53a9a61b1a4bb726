/*
 * Declares the licence client's error, detail and browse dialogs, each given the AppContext of the
 * product it speaks for. Implementations build the detail lines for a LicenseInfo, describe the
 * product, give the browse address, and getUrls returns the UrlSource those pages come from.
 */
package com.brabelio.client.core;

import com.brabelio.common.license.LicenseInfo;
import com.g.g.g.dialogs.UrlSource;
import com.g.g.g.license.ExecutionFailure;

import java.util.List;

// The licence client's messages and dialogs.
public interface DialogApi {
    void showError(AppContext context);

    void showException(AppContext context, ExecutionFailure exception);

    List<String> buildDetailLines(AppContext context, LicenseInfo licenseInfo);

    boolean confirmAndBrowse(AppContext context, boolean forProduct, boolean flag2);

    boolean offerBrowse(AppContext context, boolean forProduct, boolean flag2);

    void showDialogAndBrowse(AppContext context, boolean forProduct, boolean flag2);

    String describeProduct(AppContext context, boolean flag);

    String getBrowseUrl(AppContext context, boolean forProduct);

    UrlSource getUrls();
}
