package com.app.cache.store;

import com.app.shared.agreement.AgreementData;

// The agreement of a plug-in that comes bundled: shown without an end date.
public interface BundledPlugin extends AgreementData {
}
