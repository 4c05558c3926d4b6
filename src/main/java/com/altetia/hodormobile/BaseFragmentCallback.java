package com.altetia.hodormobile;

/**
 * Marks the app's fragments (BaseFragment).
 */
public interface BaseFragmentCallback {
}
