/*
 * Role subtype with no fields; User.isAdmin returns false for it.
 */
package com.sybetra.gpay.data.account;

public class Regular extends Role {
}
