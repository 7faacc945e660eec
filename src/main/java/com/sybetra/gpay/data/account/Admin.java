/*
 * Role subtype with no fields; User.isAdmin checks for this type.
 */
package com.sybetra.gpay.data.account;

public class Admin extends Role {
}
