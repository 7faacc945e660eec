package com.sybetra.gpay.ui.admin;

/**
 * A host that runs one admin action (setup, firmware, collect); the setup result screen keeps it.
 */
public interface CurrentAction {
}
