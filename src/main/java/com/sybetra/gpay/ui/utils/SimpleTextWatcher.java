package com.sybetra.gpay.ui.utils;

import com.sybetra.gpay.ui.commons.BaseTextWatcher;

/**
 * BaseTextWatcher under the name the sign-up screen uses.
 */
public abstract class SimpleTextWatcher extends BaseTextWatcher {
}
