package com.sybetra.gpay.ui.utils;

/**
 * Machine states in the order of the status number a machine reports (its ordinal): idle, in use,
 * out of order.
 */
public enum MachineStatusEnum {
    IDLE,
    ACTIVE,
    ERROR_MACHINE
}
