package com.zenbevex.delay;

import com.app.shared.agreement.AgreementData;

import org.jetbrains.annotations.Nullable;

// What is known of one product of the plug-in: its agreement, if it has one.
public interface ComponentLocator {
    @Nullable
    AgreementData getAgreement();
}
