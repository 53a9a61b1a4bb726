package com.brabelio.common.license;

import java.util.Date;

// A licence as the dialogs describe it.
public interface LicenseInfo {
    Date getExpirationDate();

    boolean isLapsed();

    boolean isExpired();

    boolean isPerpetual();

    String getDescription();
}
