package com.sybetra.gpay.data.session;

/**
 * A stored session as LocalSession.create(Session) and getSession() handle it. Nothing creates
 * one: the session in use is the Token.
 */
public class Session {
}
