package com.sybetra.gpay.data.account;

/**
 * A user's role. The app's Gson reads and writes it by its subtype's simple name.
 */
public abstract class Role {
}
